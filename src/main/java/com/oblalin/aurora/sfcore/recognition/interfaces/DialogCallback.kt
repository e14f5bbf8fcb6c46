package com.oblalin.aurora.sfcore.recognition.interfaces

/** Told the answer of a dialog the recognition screens show. */
interface DialogCallback {
    fun dialogResponse(dialogType: String?)
}
