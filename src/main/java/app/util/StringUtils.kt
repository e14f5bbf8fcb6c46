package app.util

import android.app.Activity

/** Error messages shown on a screen. */
object StringUtils {
    /** Shows the message for an error code (ERROR_INTERNETCONNECTION: no connection; other codes: the server error). */
    @JvmStatic
    fun showError(code: String?, context: Activity) = strings.StringUtils.showNetworkError(code, context)

    /** The length of the field's text without surrounding blanks. */
    @JvmStatic
    fun getTrimmedLength(editText: android.widget.EditText): Int = editText.text.toString().trim().length

    /** A new transaction on [fm] (the screen's own manager, [host]'s too). */
    @JvmStatic
    fun beginFragmentTransaction(fm: androidx.fragment.app.FragmentManager, host: androidx.fragment.app.FragmentManager) = fm.beginTransaction()
}
