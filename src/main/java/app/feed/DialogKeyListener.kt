package app.feed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent

/** Back on the progress dialog closes it and leaves the screen that shows it. */
class DialogKeyListener(val dialog: Dialog, val context: Context, val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(d: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK || event?.action != KeyEvent.ACTION_UP) return false
        dialog.dismiss()
        (context as? Activity)?.finish()
        return true
    }
}
