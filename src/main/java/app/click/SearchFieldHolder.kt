package app.click

import android.widget.EditText

/** A search field whose clear control empties it; [refresh] updates the results for the new text. */
interface SearchFieldHolder {
    val editText: EditText?
    fun refresh()
}
