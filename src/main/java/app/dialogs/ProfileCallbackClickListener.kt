/*
 * Passes a tap on a profile bottom-sheet option to ProfileFragmentNew.onDialogAction and then
 * dismisses the sheet. Both mode branches run these two steps in the same order, so the callback
 * always runs before the sheet closes.
 */
package app.dialogs

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionBottomSheet
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew

internal class ProfileCallbackClickListener(
        private val callback: ProfileFragmentNew,
        private val dialog: OptionBottomSheet,
        private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                callback.onDialogAction()
                dialog.dismiss()
            }
            else -> {
                callback.onDialogAction()
                dialog.dismiss()
            }
        }
    }

}
