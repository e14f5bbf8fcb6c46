/*
 * Click listener for a reject dialog that hides the keyboard for the message field and then
 * dismisses the dialog. The id only chooses the keyboard helper: 0 and 1 use the top-level
 * hideKeyboard, while 2 and any other id use app.dialogs.AppUtils.
 */
package app.pelradex

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.utils.hideKeyboard

@Suppress("ClassName")
class RejectDialogClickListener(
    private val editRejectMsg: EditText,
    private val alertDialog: AlertDialog,
    private val id: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {

            0,
            1 -> {
                // The keyboard is hidden before dismissing, while the field is still attached.
                hideKeyboard(editRejectMsg)
                alertDialog.dismiss()
            }

            2 -> {
                app.dialogs.AppUtils.hideKeyboard(editRejectMsg)
                alertDialog.dismiss()
            }

            else -> {
                app.dialogs.AppUtils.hideKeyboard(editRejectMsg)
                alertDialog.dismiss()
            }
        }
    }
}
