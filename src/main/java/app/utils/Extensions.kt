@file:JvmName("AppUtils")
package app.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/** True for a string that is neither null, blank nor "null". */
fun String?.hasValue(): Boolean = !isNullOrBlank() && !equals("null", ignoreCase = true)

/** Hides the soft keyboard shown for the field. */
fun hideKeyboard(editText: EditText?) {
    editText ?: return
    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(editText.windowToken, 0)
}
