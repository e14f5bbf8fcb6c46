/*
 * Routes a tap to one of many screens, dialogs or callbacks, picking the behaviour by an integer
 * action code and acting on the object held in target. The constructor stores the target and the
 * code. onClick switches on the code, casts target to the type that code expects and calls into
 * it. Each caller must pair a code with a matching target type, because a mismatch throws
 * ClassCastException only when the view is clicked. Any code outside 0 to 28 falls to the else
 * branch, which treats target as a NominationDetailsActivity.
 */
package app.click

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.OnboardingFragment
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.commons.recognition_hub.fragment.FeedTypeSelectionFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.AwardTypesFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.DorlaZaFilterFragment
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.contentdetail.event.AttendingOrganizerFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SiteDashboardBaseFragment
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import app.messages.MessageHelper
import com.oblalin.aurora.application.App as AppTypeProvider
import app.prefs.PreferenceUtils
import app.loaders.AppPreferences as PrimaryPreferences
import app.loaders.AppPreferences as SecondaryPreferences
import analytics.AnalyticsTracker
import app.application.BaseApplication
import app.home.BundleUtils
import app.helpers.AppUtils
import app.recognition.GiveRecognitionHolder
import app.carousel.CarouselFragment

/**
 * One instance serves one view. Which object and which action are used is fixed when the instance
 * is built.
 */
class DispatchClickListener(target: Any, action: Int) : View.OnClickListener
{
    // The receiver of the click. Its real type is known only through action, so each branch casts
    // it.
    @JvmField
    val target: Any
    // Picks the branch in onClick and, with that, the type target must have.
    @JvmField
    val action: Int



    // Copies the constructor arguments into the @JvmField fields, so Java callers can read them as
    // plain public fields.
    init {
        this.target = target
        this.action = action
    }



    // The clicked view is passed on only by code 24. Every other branch works through target
    // alone.
    override fun onClick(view: View)
    {
        when (action)
        {
            // Code 1 asks the holder to dismiss its dialog rather than dismissing it here.
            1 -> {
                (target as DialogHolder).onDismissRequested()
            }

            // Code 0 clears the search text and then refreshes the holder. If editText is null,
            // neither step runs.
            0 -> {
                (target as SearchFieldHolder).apply {
                    editText?.let {
                        it.text?.clear()
                        refresh()
                    }
                }
            }

            // Code 2 toggles whether the password field shows its text in plain form or masked.
            2 -> {
                (target as PasswordFieldHolder).apply {
                    field?.let {
                        val textField = field

                        // The cursor end is read before the transformation method is swapped, so
                        // the cursor can be put back at the same place afterwards.
                        val selectionEnd = textField!!.selectionEnd

                        // A masked field gets a null transformation, which shows plain text. Any
                        // other state gets the password mask again.
                        if (textField != null &&
                                textField!!.transformationMethod is PasswordTransformationMethod
                        ) {
                            field!!.transformationMethod = null
                        } else {
                            field!!.transformationMethod = PasswordTransformationMethod.getInstance()
                        }

                        // selectionEnd is -1 when the field has no selection, so the guard skips
                        // restoring the cursor in that case.
                        if (selectionEnd >= 0) {
                            field!!.setSelection(selectionEnd)
                        }


                        refresh()
                    }
                }
            }

            // Code 3 counts taps. Starting from 0, taps one to three do nothing visible. Taps
            // four, five and six show the demo message with 7 - selectedIndex, giving 3, 2 and 1.
            // The seventh tap, where the count reaches 7, resets the count to 0 and opens the demo
            // login.
            3 -> {
                (target as OnboardingFragment).apply {
                    selectedIndex=selectedIndex +1
                    if(selectedIndex>6)
                    {
                        selectedIndex=0
                        val intent = Intent(activity, VerifyEmailActivity::class.java)
                        // The forceDemoLogin extra is what sets this launch of VerifyEmailActivity
                        // apart from the normal onboarding path.
                        intent.putExtra("forceDemoLogin", true)
                        startActivity(intent)
                        MessageHelper.showMessage(this,getString(R.string.demo_account_login_title))
                        activity?.finish()
                    }
                    else if(selectedIndex > 3)
                    {
                        var msgs = getString(R.string.demo_account_login_message,(7-selectedIndex).toString())
                        MessageHelper.showMessage(this,msgs)
                    }

                }
            }

            // Code 5 hands the selected item to the callback as a nullable FeedType. The value is
            // null when there is no selector or no selection.
            5 -> {
                (target as FeedTypeSelectionFragment).apply {
                    feedSelectionCallback?.onClickOnDone((feedTypeSelection?.selectedItem as FeedType?))

                }
            }
            // Code 4 first records that the tutorial was shown. App type 1 or 2 chooses an alias,
            // and both aliases name the same AppPreferences class. Any other app type writes no
            // flag.
            4 -> {
                (target as OnboradingActivity).apply {
                    if (AppTypeProvider.getAppType() == 1)
                    {
                        PreferenceUtils.putBoolean(PrimaryPreferences.getInstance().storage as SharedPreferences, "isOnboardingTutorialsShown", true)
                    }
                    else if (AppTypeProvider.getAppType() == 2)
                    {
                        PreferenceUtils.putBoolean(SecondaryPreferences.getInstance().storage as SharedPreferences, "isOnboardingTutorialsShown", true)
                    }
                    var intent = Intent(this, VerifyEmailActivity::class.java)
                    // if intent contains INTENT EXTRA, it should be passed to VerifyEmailActivity
                    if (getIntent() != null && getIntent().hasExtra(Intent.EXTRA_INTENT)) {
                        // A nested intent is forwarded to VerifyEmailActivity. If the extra exists
                        // but reads back as null, an empty Intent is forwarded in its place.
                        var onBoardingIntent = getIntent().getParcelableExtra<Parcelable>(Intent.EXTRA_INTENT)
                        intent.putExtra(Intent.EXTRA_INTENT, (onBoardingIntent ?: Intent()))
                    }

                    startActivity(intent)

                    // track analytics event for click on getstarted btn from tutorial
                    AnalyticsTracker.getInstance().apply {
                        var bundle = Bundle()
                        // The screen label is one-based. For example, a pager index of 2 logs
                        // "screen3".
                        BundleUtils.putUserIdAndValue(bundle,
                            "user_id", "tutorial_screen", "screen" + (viewPager.currentItem+1)
                        )
                        // The event name is lowercased with toLowerEnglish before logging.
                        BaseApplication.instance.analytics.logEvent(AppUtils.toLowerEnglish("EVENT_GETSTARTED"), bundle)
                    }
                    // The activity finishes after starting VerifyEmailActivity, so pressing back
                    // does not return to the tutorial.
                    finish()
                }
            }
            6 -> {
                (target as GiveRecognitionHolder).recognitionListener.giveRecognitionPeer()
            }

            7 -> {
                (target as AlertDialog).dismiss()
            }

            // Code 8 clears the adapter's selection and posts null to both LiveData values.
            // postValue delivers the change later, on the main thread, not at once.
            8 -> {
                (target as AwardTypesFilterFragment).apply {
                    filterAdapter?.clearSelection()
                    viewModel().awardTypeSelection.postValue(null)
                    viewModel().awardTypeFilter.postValue(null)
                }

            }

            // Code 9 does the same reset for the company-value filter, which has only one LiveData
            // to clear.
            9 -> {
                (target as DorlaZaFilterFragment).apply {
                    filterAdapter?.clearSelection()
                    viewModel().companyValueSelection.postValue(null)
                }
            }
            // Code 10 dismisses the dialog from the recognition_hub.util package. Code 26 handles
            // a class with the same simple name from another package.
            10 -> {
                (this.target as RecognitionPeopleListBottomSheetDialog).dismiss()
            }
            11 -> {
                (this.target as AttendingOrganizerFragment).activity?.onBackPressed()
            }
            // Code 12 steps the carousel back one item. For example, if item 3 is the first fully
            // visible one, it scrolls to 2. If item 1 is, it scrolls to 0 and hides the previous
            // button.
            12 -> {
                (target as CarouselFragment).apply {
                    val layoutManager = binding.recyclerView.layoutManager!!
                    currentPosition = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    val previousPosition = currentPosition - 1
                    // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully
                    // visible, giving -2 here. Both that case and position 0 leave the carousel
                    // unchanged.
                    if (previousPosition >= 0) {
                        val recyclerView = binding.recyclerView
                        currentPosition = previousPosition
                        recyclerView.smoothScrollToPosition(previousPosition)
                        val nextButton = binding.nextButton
                        // on the first item the back control is hidden and focus moves forward
                        if (currentPosition == 0) {
                            binding.previousButton.visibility = View.INVISIBLE
                            nextButton.requestFocus()
                            nextButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                        }
                        // After stepping back there is always at least one item ahead, so the next
                        // button is shown.
                        nextButton.visibility = View.VISIBLE
                    }
                }
            }
            // Codes 13 to 22 and 28 press back on an activity or a fragment's host. The activity!!
            // and requireActivity forms throw if the fragment is detached, while the ?. forms do
            // nothing.
            13 -> {
                val activity = target as NavigationDrawerActivity
                activity.onBackPressed()
            }
            14 -> {
                val fragment = target as SearchDetailFragment
                fragment.activity!!.onBackPressed()
            }
            15 -> {
                val fragment = target as FeedFragment
                fragment.activity!!.onBackPressed()
            }
            16 -> {
                val fragment = target as ProfileDirectReportsFragment
                fragment.requireActivity().onBackPressed()
            }
            17 -> {
                val fragment = target as ProfileExpertiseFragment
                fragment.requireActivity().onBackPressed()
            }
            18 -> {
                val activity = target as ProfileImageFullScreenActivity
                activity.onBackPressed()
            }
            19 -> {
                val fragment = target as ProfilePublishedContent
                fragment.activity?.onBackPressed()
            }
            20 -> {
                val fragment = target as SiteDashboardBaseFragment
                fragment.requireActivity().onBackPressed()
            }
            21 -> {
                val fragment = target as NewsLetterFragment
                fragment.activity?.onBackPressed()
            }
            22 -> {
                val activity = target as CreateQuestionActivity

                activity.onBackPressed()
            }
            23 -> {
                val fragment = target as WriteQuestionFragment

                // Code 23 closes through the fragment's own close handler, passing the host
                // activity and two fixed flags, instead of pressing back.
                fragment.closeHandler.handleClose(fragment.requireActivity(), true, false)
            }
            24 -> {
                // Code 24 is an unchecked cast to a function, which is called with the clicked
                // view. A target of another type fails only when the function is invoked.
                val function = target as (View) -> Unit
                function.invoke(view)
            }
            // Code 25 asks the question-list callback to open question creation.
            25 -> {

                (target as IQuestionListCallback).openCreateQuestion()
            }
            26 -> {
                (target as com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog).dismiss()
            }
            // Code 27 uses the activity's own navigateBack instead of onBackPressed.
            27 -> {
                (target as CollegueNominationActivity).navigateBack()
            }
            28 -> {
                (target as GiveRecognitionAwardActivity).onBackPressed()
            }
            else -> {
                (target as NominationDetailsActivity).actionCallback.onAction()
            }
        }
    }
}
