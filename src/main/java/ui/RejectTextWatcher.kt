/*
 * Re-checks the field after every change and sets the send button's enabled state and its
 * background together, so the two always agree.
 */
package ui

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/** Enables the dialog's send [button] (with its [enabledShape]) while [editText] holds text, else dims it ([disabledShape]). */
class RejectTextWatcher(
    private val kind: Int,
    private val editText: EditText,
    private val button: TextView,
    private val enabledShape: Drawable,
    private val disabledShape: Drawable,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // Reads the watched field rather than s, and trims it, so a note of only spaces or line
        // breaks still counts as empty.
        val hasText = editText.text.toString().trim().isNotEmpty()
        button.isEnabled = hasText
        button.background = if (hasText) enabledShape else disabledShape
    }
}
