package tasks

import android.os.Handler

/** The one delayed task of the session (such as the next token refresh) and the handler it is posted on. */
object DelayedTaskHolder {
    @JvmField var pendingTask: Runnable? = null
    @JvmField var handler: Handler? = null
}
