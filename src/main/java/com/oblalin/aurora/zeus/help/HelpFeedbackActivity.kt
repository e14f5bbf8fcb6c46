package com.oblalin.aurora.zeus.help

import androidx.appcompat.app.AppCompatActivity

/** The help and feedback screen (b2); its scroll shows or hides the header menu (ScrollChangeListener). */
open class HelpFeedbackActivity : AppCompatActivity() {
    companion object {
        @JvmField
        val classInit = 0
    }
}
