package app.dialog

import android.content.DialogInterface

/** A dialog button that only closes its dialog; kind tells the dialogs that use it apart. */
class DialogDismissListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
