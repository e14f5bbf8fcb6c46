package com.oblalin.aurora.sfcore.contentdetail.models.sentiment

/** A content's sentiment question as the detail screen shows it; [showFinalResults] while the results replace the answers. */
class SentimentData {
    var showFinalResults = false
        private set

    fun setShowFinalResults(show: Boolean) {
        showFinalResults = show
    }
}
