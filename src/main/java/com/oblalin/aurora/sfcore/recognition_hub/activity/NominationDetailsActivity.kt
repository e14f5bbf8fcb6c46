package com.oblalin.aurora.sfcore.recognition_hub.activity

import com.oblalin.aurora.sfcore.NetworkActivity

/** The screen that shows one nomination. */
class NominationDetailsActivity : NetworkActivity() {
    /** Its toolbar's back control (DispatchClickListener's last kind) closes the screen. */
    val actionCallback = ActionCallback()

    inner class ActionCallback {
        fun onAction() = onBackPressedDispatcher.onBackPressed()
    }
}
