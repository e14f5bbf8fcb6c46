package polling

import android.os.Handler

/** The newsletter polling's handler and whether polling runs. */
object HandlerHolder {
    @JvmStatic var handler: Handler? = null
    @JvmStatic var isRunning = false
}
