/*
 * Static helpers for hiding a field's soft keyboard and checking that a string holds a value.
 */
package util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object AppUtils {
    // Hides the soft keyboard that the field holds; null does nothing.
    @JvmStatic
    fun hideKeyboard(editText: EditText?) {
        if (editText == null) return
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }

    /**
     * False for null, empty or "null" in any letter case; blank text such as a single space
     * passes.
     */
    @JvmStatic
    fun hasValue(value: String?): Boolean = !value.isNullOrEmpty() && !value.equals("null", ignoreCase = true)
}
