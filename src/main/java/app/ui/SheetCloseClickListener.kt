package app.ui

import android.app.Dialog
import android.view.View

/** The close button of a bottom sheet: dismisses the sheet. */
class SheetCloseClickListener(val sheet: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        sheet.dismiss()
    }
}
