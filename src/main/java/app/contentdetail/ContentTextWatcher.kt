package app.contentdetail

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** The RSVP note dialog's text watcher: the send [button] is enabled (with its [enabledShape]) while [editText] holds text, else dimmed. */
class ContentTextWatcher(
    private val editText: EditText,
    private val button: TextView,
    private val enabledShape: Drawable,
    private val isNewNote: Ref.BooleanRef,
    private val disabledShape: Drawable,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val enable = editText.text.toString().trim().isNotEmpty()
        button.isEnabled = enable
        button.background = if (enable) enabledShape else disabledShape
    }
}
