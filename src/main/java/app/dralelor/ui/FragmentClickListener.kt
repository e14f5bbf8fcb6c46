/*
 * Routes clicks from many recognition, survey, profile, settings and listing screens through one
 * View.OnClickListener. The selector fixed at construction picks a branch in onClick, and target
 * is cast to the screen type that branch expects, so the two must match or the cast throws. Most
 * branches only navigate back, finish or dismiss. The rest submit a nomination or a personalized
 * award, delete a survey status, toggle a dependent view or scroll a carousel. Branches that post
 * data check the network first and fall back to the screen's own error display.
 */
package app.dralelor.ui

import android.app.Activity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.recyclerview.widget.LinearLayoutManager
import viewmodel.GiveAwardViewModel
import app.award.PostPersonalizeAwardCoroutine
import app.binding.ToggleBinding
import holders.CarouselViewHolder
import compose.ComposeViewModel
import app.feed.AppUtils
import app.helpers.AppUtils as HelpersAppUtils
import network.NetworkUtils
import session.SessionManager
import go.survey.DeleteSurveyStatusCoroutine
import app.survey.list.SurveyViewHolder
import app.util2.AppUiHelper
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.sfcore.settings.SettingsFragment
import com.oblalin.aurora.sfcore.sitelisting.views.SiteListingFragment
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.zeus.navigation_drawer.Events.Events_Listing_Fragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.zeus.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.zeus.recognition.ui.RecognitionPeopleListBottomSheetDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * Holds no state beyond target and selector; any selector outside 0 to 22 lands in the final else
 * branch.
 */
class FragmentClickListener(private val target: Any, private val selector: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Starts empty and takes coWorkerUid only when that is non-null; only case 1 reads it.
        var selfCoWorkerUid: String = ""
        when (this.selector) {
            0 -> {
                val activity = target as NominationVotersActivity
                activity.actionHandler.perform()
            }
            1 -> {
                val fragment = target as NominateColleagueFragment
                if (AppUtils.isNetworkAvailable()) {
                    // With the parent flow enabled, the nomination goes through the parent
                    // ComposeViewModel with the uid passed explicitly; otherwise the fragment's
                    // own view model submits from its own state.
                    if (SessionManager.isParentFlowEnabled()) {
                        val composeViewModel: ComposeViewModel = fragment.parentViewModelLazy.value as ComposeViewModel
                        val uid: String? = fragment.viewModel.coWorkerUid
                        if (uid != null) {
                            selfCoWorkerUid = uid
                        }
                        composeViewModel.submitNomination(selfCoWorkerUid)
                    } else {
                        fragment.viewModel.submitNomination()
                    }
                } else {
                    fragment.showNetworkError()
                }
            }
            2 -> {
                val fragment6 = target as PersonalizeAwardFragment
                if (NetworkUtils.isNetworkConnected()) {
                    val giveAwardViewModel = fragment6.viewModelLazy.value as GiveAwardViewModel
                    val binding = fragment6.binding!!
                    val obj: String = binding.messageInput.getText().toString()
                    val binding2 = fragment6.binding!!
                    val isChecked: Boolean = binding2.repeatSwitch.isChecked
                    // The loading flag is raised before the post is launched, and the request
                    // carries the message text and repeat switch state read from the binding just
                    // above.
                    giveAwardViewModel.isLoading.setValue(true)
                    val personalizeAwardRequest = PersonalizeAwardRequest(obj, isChecked)
                    // The post runs in GlobalScope, so it is not tied to the fragment's lifecycle.
                    HelpersAppUtils.launchCoroutine(GlobalScope, null, null, PostPersonalizeAwardCoroutine(giveAwardViewModel, personalizeAwardRequest, obj, isChecked, null), 3)
                    val iGiveDraleLorAwardListener = fragment6.awardListener
                    // The optional listener is called right after the launch returns, with code 2
                    // and the view model's current postedAward.
                    if (iGiveDraleLorAwardListener != null) {
                        val postedAward = (fragment6.viewModelLazy.value as GiveAwardViewModel).postedAward
                        iGiveDraleLorAwardListener.awardPostedDone(2, postedAward, true)
                    }
                } else {
                    fragment6.showNetworkError()
                }
            }
            // Cases 3, 4, 5, 12, 16, 17, 22 and the default only delegate to the host activity's
            // onBackPressed; requireActivity throws IllegalStateException if the fragment is not
            // attached.
            3 -> {
                val fragment7 = target as SettingsFragment
                fragment7.requireActivity().onBackPressed()
            }
            4 -> {
                val fragment8 = target as SiteListingFragment
                fragment8.requireActivity().onBackPressed()
            }
            5 -> {
                val fragment9 = target as SiteRequestFragment
                fragment9.requireActivity().onBackPressed()
            }
            6 -> {
                val toggleBinding = target as ToggleBinding
                // Copies the check state onto the dependent view: checked enables it, unchecked
                // disables it.
                toggleBinding.dependentView.setEnabled(toggleBinding.checkBox.isChecked())
            }
            7 -> {
                val surveyViewHolder = target as SurveyViewHolder
                val context = surveyViewHolder.binding.anonymousHelpIcon.getContext()
                // The icon's context is cast to Activity for the dialog, so the holder must sit in
                // an activity-backed view.
                AppUiHelper.showAlertDialog(context as Activity, surveyViewHolder.binding.anonymousHelpIcon.getContext().getString(R.string.survey_anonymous_help), "")
            }
            8 -> {
                val pulseSurveyActivity = target as PulseSurveyActivity
                pulseSurveyActivity.onBackPressed()
            }
            9 -> {
                val surveyCompleteFragment = target as SurveyCompleteFragment
                val surveyCompletedResponse = surveyCompleteFragment.surveyStatusResponse
                // Deletion is attempted only when surveyId passes isValidString and code is
                // exactly 201; a null code or any other value skips it.
                if (HelpersAppUtils.isValidString(surveyCompletedResponse.surveyId)) {
                    val surveyCompletedResponse2 = surveyCompleteFragment.surveyStatusResponse
                    val code: Int? = surveyCompletedResponse2.code
                    if (code != null && code == 201) {
                        // The delete runs on Dispatchers.IO within the fragment's lifecycleScope.
                        HelpersAppUtils.launchCoroutine(surveyCompleteFragment.lifecycleScope, Dispatchers.IO, null, DeleteSurveyStatusCoroutine(surveyCompleteFragment), 2)
                    }
                }
                // Back navigation happens whether or not a delete was launched. It goes through
                // PulseSurveyActivity's dispatcher, so the fragment must be hosted by that
                // activity.
                val activity2 = surveyCompleteFragment.getActivity()
                val onBackPressedDispatcher = (activity2 as PulseSurveyActivity).onBackPressedDispatcher
                onBackPressedDispatcher.onBackPressed()
            }
            10 -> {
                val verifyEmailActivity = target as VerifyEmailActivity
                if (AppUtils.isConnectedNetwork()) {
                    // With a connection, the status is reset to 0 and a fresh uniqueId is assigned
                    // before the branch ends in the throw.
                    App.Companion.setVerificationStatus(0)
                    verifyEmailActivity.uniqueId = AppUtils.getUniqueInt()
                    // the binding is not initialized at this point
                    throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
                }
                // Only the offline path reaches this error call, since the connected branch never
                // falls through.
                verifyEmailActivity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
                return
            }
            11 -> {
                val fragment13 = target as AttendingOrganizerFragment
                val attendingOrganizerFragment = fragment13.activity
                // activity is null when the fragment is detached, and the click is then ignored.
                if (attendingOrganizerFragment != null) {
                    attendingOrganizerFragment.onBackPressed()
                }
            }
            12 -> {
                val fragment14 = target as AttachedFilesFragment
                fragment14.requireActivity().onBackPressed()
            }
            13 -> {
                // scroll the carousel back by one item
                val carouselViewHolder = target as CarouselViewHolder
                // The position is re-read from the layout manager on each click, so the step
                // starts from what is fully on screen rather than from a stored value.
                carouselViewHolder.firstVisibleItem = (carouselViewHolder.binding.recyclerViewCarousal.getLayoutManager() as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                val i3 = carouselViewHolder.firstVisibleItem - 1
                // Example: a first fully visible item of 3 gives i3 = 2, scrolls there and shows
                // the right arrow. From 1, i3 = 0 also hides the left arrow and moves focus and a
                // focus accessibility event to the right arrow. From 0, or from -1 when no item is
                // fully visible, nothing happens.
                if (i3 >= 0) {
                    val carouselBinding = carouselViewHolder.binding
                    carouselViewHolder.firstVisibleItem = i3
                    carouselBinding.recyclerViewCarousal.smoothScrollToPosition(i3)
                    if (carouselViewHolder.firstVisibleItem == 0) {
                        carouselBinding.arrowLeft.setVisibility(View.INVISIBLE)
                        carouselBinding.arrowRight.requestFocus()
                        carouselBinding.arrowRight.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    carouselBinding.arrowRight.setVisibility(View.VISIBLE)
                }
            }
            14 -> {
                val eventsFragment = target as Events_Listing_Fragment
                eventsFragment.loadEvents(true, false)
            }
            15 -> {
                val searchFragment = target as SearchFragment
                // Unlike the back-press branches, this finishes the whole host activity, and only
                // while the fragment is added.
                if (searchFragment.isAdded()) {
                    searchFragment.activity?.finish()
                }
            }
            16 -> {
                val profileDirectReportsFragment = target as ProfileDirectReportsFragment
                profileDirectReportsFragment.requireActivity().onBackPressed()
            }
            17 -> {
                val profileExpertiseFragment = target as ProfileExpertiseFragment
                profileExpertiseFragment.requireActivity().onBackPressed()
            }
            18 -> {
                (target as ProfileImageFullScreenActivity).onBackPressed()
            }
            19 -> {
                val profilePublishedContent = target as ProfilePublishedContent
                profilePublishedContent.activity?.onBackPressed()
            }
            20 -> {
                val newsLetterFragment = target as NewsLetterFragment
                val networkFailListener = newsLetterFragment.backPressHandler
                // backPressHandler is optional; with none set, the click does nothing.
                networkFailListener?.backPressed()
            }
            21 -> {
                val recognitionPeopleListBottomSheetDialog = target as RecognitionPeopleListBottomSheetDialog
                recognitionPeopleListBottomSheetDialog.dismiss()
            }
            22 -> {
                // This SettingsFragment is the zeus package type, distinct from the sfcore one in
                // case 3; likewise the default branch uses the zeus SiteListingFragment, not the
                // one in case 4.
                val settingsFragment = target as com.oblalin.aurora.zeus.settings.SettingsFragment
                settingsFragment.requireActivity().onBackPressed()
            }
            else -> {
                val siteListingFragment = target as com.oblalin.aurora.zeus.sitelisting.views.SiteListingFragment
                siteListingFragment.requireActivity().onBackPressed()
            }
        }
    }
}
