package app.click

import android.widget.EditText

/** A password field whose eye control shows or masks the text; [refresh] redraws the control. */
interface PasswordFieldHolder {
    val field: EditText?
    fun refresh()
}
