package app.click

/** A screen part that closes its dialog when asked. */
interface DialogHolder {
    fun onDismissRequested()
}
