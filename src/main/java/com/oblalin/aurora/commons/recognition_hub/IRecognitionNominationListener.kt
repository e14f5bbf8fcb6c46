package com.oblalin.aurora.commons.recognition_hub

/** Host of the nominations list: opens the people picker and learns when a nomination is done. */
interface IRecognitionNominationListener {
    fun openUserSelectionScreen()
    fun nominationDone(nominationInstanceId: String?)
}
