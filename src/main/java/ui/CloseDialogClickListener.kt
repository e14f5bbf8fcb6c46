package ui

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import utils.AppUtils

/** The close button of a dialog with a text field ([kind]: 2 the reject note, 3 the RSVP note): hides the keyboard and closes the dialog. */
class CloseDialogClickListener(private val editText: EditText, private val dialog: AlertDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppUtils.hideKeyboard(editText)
        dialog.dismiss()
    }
}
