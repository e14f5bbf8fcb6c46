package com.oblalin.aurora.commons.callback

import android.os.Bundle

/** The question screen behind an attachment fragment: the answer of its dialogs and the question it posted. */
interface CreateQuestionCallback {
    fun dialogResponse(dialogType: String?)
    fun openQuestionDetailScreen(questionBundle: Bundle?)
}
