package app.ui

import android.app.Dialog
import android.content.DialogInterface

/** A dialog button that closes the dialog it was set on. */
class DialogButtonClickListener(val dialog: Dialog, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        dialog.dismiss()
    }
}
