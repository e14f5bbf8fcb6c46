package com.oblalin.aurora.sfcore.recognition.interfaces

/** Told when the body of an expandable text is tapped. */
interface SpanCallbackExpandedTextView {
    fun textViewClicked()
}
