package com.oblalin.aurora.sfcore.utils

/** Soft keyboard helpers; SoftKeyboardListener reports the keyboard's visibility to these listeners. */
class KeyboardUtils {
    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }
}
