/*
 * Option listener that first tells the profile fragment an option was chosen, through
 * onPeopleOptionSelected, and then dismisses the bottom sheet.
 */
package app.feed

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionsBottomSheetDialog
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew

class ProfileDismissClickListener(private val callback: ProfileFragmentNew, private val bottomSheetDialog: OptionsBottomSheetDialog) : View.OnClickListener {

	override fun onClick(v: View) {
		callback.onPeopleOptionSelected()
		bottomSheetDialog.dismiss()
	}
}
