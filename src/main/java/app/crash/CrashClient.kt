package app.crash

/** Receives the crashes that reach the default uncaught-exception handler. */
fun interface CrashClient {
    fun onCrash(thread: Thread, error: Throwable)
}
