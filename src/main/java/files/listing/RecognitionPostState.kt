package files.listing

/** A recognition post's progress as the post list shows it: sent and not yet answered ([isInFlight]; [started] only for the send that began it), failed, or done. Handed out once. */
class RecognitionPostState(val isInFlight: Boolean, val started: Boolean = false, val failed: Boolean = false) {
    private var handled = false

    fun getContentIfNotHandled(): RecognitionPostState? = if (handled) null else this.also { handled = true }
}
