package app.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.simpplr.cb.softbanksbgi.R

/** Error messages shown on a screen. */
object StringUtils {
    /** Shows the message for an error code (ERROR_INTERNETCONNECTION: no connection; other codes: the server error). */
    @JvmStatic
    fun showError(code: String?, context: Activity) {
        if (context.isFinishing) return
        val message = if (code == "ERROR_INTERNETCONNECTION") R.string.internet_fail else R.string.server_error_msg
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.common_ok, null).show()
    }
}
