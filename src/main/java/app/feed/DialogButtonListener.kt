package app.feed

import android.content.DialogInterface

/** Button listener of the notice dialogs (the kinds share it): the button closes the dialog. */
class DialogButtonListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
