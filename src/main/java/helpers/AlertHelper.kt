package helpers

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.simpplr.cb.softbanksbgi.R

object AlertHelper {
    /** A titled message with an OK button that closes it. */
    @JvmStatic
    fun showAlert(context: Context, message: String?, title: String?) {
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(R.string.common_ok) { dialog, _ -> dialog.dismiss() }.show()
    }
}
