package com.oblalin.aurora.zeus.newsletter.screens

import androidx.fragment.app.Fragment

/** A newsletter (backend type 2); its back control hands the press to the host's [backPressHandler], if one is set. */
class NewsLetterFragment : Fragment() {
    /** Told when the newsletter's back control is pressed. */
    interface BackPressHandler {
        fun backPressed()
    }

    var backPressHandler: BackPressHandler? = null
}
