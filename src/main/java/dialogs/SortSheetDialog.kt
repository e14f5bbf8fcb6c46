package dialogs

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import sortdialog.SortDialogBuilder

/** A bottom sheet of sort choices; its rows are rebuilt each time it shows, so they match the current choice. */
class SortSheetDialog(context: Context, private val builder: SortDialogBuilder) : BottomSheetDialog(context) {
    override fun show() {
        val view = builder.build()
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        setContentView(view)
        super.show()
    }
}
