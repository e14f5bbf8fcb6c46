package helpers

import android.view.View
import com.oblalin.aurora.sfcore.NetworkActivity
import com.simpplr.cb.softbanksbgi.R

/** Small screen helpers of the content pages. */
object UiHelpers {
    @JvmStatic
    fun concat(prefix: String, value: Any?): String = prefix + value

    /** A snackbar on [activity] for the error [code]: no connection ("ERROR_INTERNETCONNECTION") or the general error. */
    @JvmStatic
    fun showNetworkMessage(code: String?, activity: NetworkActivity) {
        val view = activity.findViewById<View>(android.R.id.content) ?: return
        val message = if (code == "ERROR_INTERNETCONNECTION") R.string.common_no_internet_message else R.string.common_error_message
        activity.showShortSnackBar(view, activity.getString(message))
    }
}
