/*
 * Handles clicks on the nominations screen, using a fixed caseId to choose what to do. With id 0
 * it opens a dialog to skip the current award. With any other id it opens either user selection or
 * the company-value screen, depending on the view model's state.
 */
package recognition.hub.callbacks

import android.view.View
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.sfcore.navigation_drawer.feed.MembershipClickListener
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import app.ui.DialogHolder
import okio.v

class NominationClickListener(
    private val fragment: DraleLorNominationsFragment,
    private val caseId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                // If there is no current delegate item, the click does nothing.
                val item = fragment.viewModel.currentDelegateItem()
                item?.let {
                    val frequency: String?
                    val awardName: String?
                    val removeButtonText: String?
                    frequency = (it.frequency ?: "")
                    awardName = (it.award?.awardName ?: "")
                    val opensAt = it.opensAt
                    val opensFrequency = if (opensAt != null) it.frequency else null
                    // The remove-button text comes from v.x only when both opensAt and frequency
                    // are non-null. For example, an item with opensAt set but frequency null gets
                    // "", just as one with no opensAt does. frequency and awardName also fall back
                    // to "".
                    removeButtonText =
                        if (opensAt != null && opensFrequency != null) v.x(
                            opensAt,
                            opensFrequency
                        ) else ""
                    app.util2.AppUiHelper.showSkipAwardDialog(
                        fragment.binding.root.context,
                        MembershipClickListener(3, fragment, it),
                        frequency,
                        awardName,
                        removeButtonText
                    )
                }
            }

            else -> {
                // Only an explicit true opens user selection, and it also marks
                // userSelectionShown. A false or null value goes to the company-value branch.
                if (fragment.viewModel.showUserSelectionLiveData.value == true) {
                    fragment.viewModel.userSelectionShown = true
                    fragment.nominationListener?.openUserSelectionScreen()
                } else {
                    // If awardListener is null, the click does nothing. Otherwise the listener
                    // gets false, a new empty source list, and the LiveData's current list, or a
                    // new empty list when that value is null.
                    fragment.awardListener?.let { listener ->
                        val source = ArrayList<CompanyValueItem>()
                        val destination: ArrayList<CompanyValueItem?> =
                            fragment.viewModel.dorlaZaLiveData.value
                                ?: arrayListOf()
                        listener.openCompanyValueScreenOrSkipThis(
                            false,
                            source,
                            destination
                        )
                    }
                }
            }
        }
    }
}
