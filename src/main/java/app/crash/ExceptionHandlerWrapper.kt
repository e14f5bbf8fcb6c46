package app.crash

import app.util.LocaleHelper

/** Hands an uncaught exception to the helper's crash client, then to the handler it replaced. */
class ExceptionHandlerWrapper(
    @JvmField val helper: LocaleHelper,
    @JvmField val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(thread: Thread, error: Throwable) {
        try {
            (helper.value as? CrashClient)?.onCrash(thread, error)
        } finally {
            previous?.uncaughtException(thread, error)
        }
    }
}
