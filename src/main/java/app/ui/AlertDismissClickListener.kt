/*
 * Closes an attachment dialog and reports one option number to the callback: type 0 sends 11, type
 * 1 sends 12, and any other type sends 14. Every branch hides the keyboard and dismisses the
 * dialog before the callback runs.
 */
package app.ui

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import util.AppUtils

// type 0 picks attachment option 11, type 1 option 12, any other type option 14
class AlertDismissClickListener(val dialog: AlertDialog,
                                val callback: IAttachmentDialogCallback,
                                val type: Int
                                ) :View.OnClickListener {
    val input: EditText? = null

    /**
     * The branches differ only in the option number passed, so adding a type means adding a branch
     * with its own number.
     */
    override fun onClick(v: View?) {
       when(type){
           0 -> {
               AppUtils.hideKeyboard(input)
               dialog.dismiss()
               callback.onClickOfAttachmentOptionItem(11)
           }
           1 -> {
               AppUtils.hideKeyboard(input)
               dialog.dismiss()
               callback.onClickOfAttachmentOptionItem(12)
           }
           else -> {
               AppUtils.hideKeyboard(input)
               dialog.dismiss()
               callback.onClickOfAttachmentOptionItem(14)
           }
       }
    }
}
