/*
 * Runs the flow for giving an award from a DelegateItem passed in the launching intent, returning
 * the outcome to the caller through setResult. onCreate hands the item to awardViewModel and, for
 * direct awards or the personalize flow, opens a details screen. The listener callbacks then step
 * through user selection, company values, expertise and the give-award screen, skipping steps
 * according to BaseApplication.instance.startCount and flags read from formViewModel. Each step
 * screen is created once, cached in a field and afterwards re-shown, with clearFragments hiding
 * everything else first. onBackPressed finds the last visible fragment to decide which step comes
 * before it.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.application.BaseApplication
import viewmodel.GiveAwardViewModel
import app.award.RecognitionAwardViewModel
import app.dralelor.ui.GiveRecognitionViewModelLambda
import app.binding.ActivityGiveRecognitionAwardBinding
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.commons.recognition_hub.fragment.FeedTypeSelectionFragment
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.expertise.ExpertiseListFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.events.EventBus
import app.device.DeviceConfig
import io.reactivex.subjects.PublishSubject
import app.recognition.RecognitionViewModel
import selection.SelectedUsersViewModel
import session.SessionManager
import survey.BooleanResult
import app.common.isValidString

class GiveRecognitionAwardActivity : LeftPeopleDrawerActivity(), IGiveDraleLorAwardListener,
    IFeedSelectionTypeCallback {

    lateinit var binding: ActivityGiveRecognitionAwardBinding
    /**
     * Built lazily on first use from GiveRecognitionViewModelLambda with this activity and 0; the
     * cast throws ClassCastException if the returned object is not a RecognitionAwardViewModel.
     */
    private val formViewModel: RecognitionAwardViewModel by lazy {
        GiveRecognitionViewModelLambda(
            this, 0
        )() as RecognitionAwardViewModel
    }
    /**
     * Same lazy pattern as formViewModel, with 3; the unchecked cast fails the same way.
     */
    val awardViewModel: GiveAwardViewModel by lazy {
        GiveRecognitionViewModelLambda(
            this, 3
        )() as GiveAwardViewModel
    }
    val hubViewModel: RecognitionViewModel by lazy {
        GiveRecognitionViewModelLambda(
            this, 1
        )() as RecognitionViewModel
    }
    /**
     * Scoped to this activity; read here only for the number of selected users shown in the title.
     */
    private val selectedUsersViewModel: SelectedUsersViewModel by lazy {
        ViewModelProvider(
            this
        )[SelectedUsersViewModel::class.java]
    }
    /**
     * Enabled from the start and sends every system back press to onBackPressed; it is registered
     * with this activity as owner in onCreate and removed in onDestroy.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onBackPressed()
        }
    }
    /**
     * Cached step screens: a null field makes the next open create and add a new fragment, a set
     * one is re-shown (and usually reset) instead.
     */
    private var expertiseListFragment: ExpertiseListFragment? = null
    private var companyValueFragment: CompanyValueFragment? = null
    private var userSelectionFragment: UserSelectionFragment? = null
    private var giveAwardFragment: DraleLorGiveAwardFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_give_recognition_award)
        binding.themeColor = SessionManager.getBrandColor()
        val intent = intent
        if (intent != null) {
            // From API 33 the typed getParcelableExtra is used; earlier levels use the untyped
            // form with a safe cast, so an extra of another type becomes null.
            val delegateItem =
                if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("delegateItem", DelegateItem::class.java) else intent.getParcelableExtra<Parcelable>(
                    "delegateItem"
                ) as? DelegateItem
            if (delegateItem != null) {
                awardViewModel.initDelegateItem(delegateItem)
                // True for a nomination whose status is "SCHEDULED" or "PREOPEN"; otherwise the
                // "personalizeAwardFlow" extra decides, defaulting to false. Example: a
                // "NOMINATION" with status "OPEN" and no extra gives false.
                var showPersonalizeAwardDetails = (delegateItem.award?.type == "NOMINATION" && (delegateItem.status == "SCHEDULED" || delegateItem.status ==
                            "PREOPEN"))
                if (!showPersonalizeAwardDetails) {
                    showPersonalizeAwardDetails =
                        getIntent().getBooleanExtra("personalizeAwardFlow", false)
                }
                // Only a "DIRECT" award or the personalize case opens the details screen; any
                // other item adds no fragment here.
                if (delegateItem.award?.type == "DIRECT" || showPersonalizeAwardDetails) {
                    val detailsFragment = DraleLorDetailsFragment.newInstance(awardViewModel.delegateItem, true, showPersonalizeAwardDetails)
                    if (showPersonalizeAwardDetails) {
                        setTitle(getString(R.string.recognition_hub_personalize_award))
                    } else {
                        setTitle(awardViewModel.delegateItem?.award?.awardName ?: "")
                    }
                    showFragment(detailsFragment, "recognition_award_detail")
                }
            } else {
                // finish only schedules closing, so the rest of onCreate still runs after this
                // toast.
                DeviceConfig.showToast(
                    this,
                    getString(R.string.error_something_went_wrong)
                )
                finish()
            }
        } else {
            DeviceConfig.showToast(
                this,
                getString(R.string.error_something_went_wrong)
            )
            finish()
        }
        // Called on every creation, including the error paths above.
        formViewModel.fetchRecognitionConfig()
        binding.toolbarLayout.backButton.setOnClickListener {
            onBackPressed()
        }
        // Any LeftPeopleDrawerActivity instance emitted on the shared event bus closes this
        // screen; the cast to PublishSubject<Any> throws if the subject is of another type.
        val disposable = (EventBus.getInstance().subject as PublishSubject<Any>).subscribe {
            if (it is LeftPeopleDrawerActivity) {
                finish()
            }
        }
        // Kept with the base class's other subscriptions so it can be disposed together with them.
        compositeDisposable.add(disposable)

        // change status bar color
        window?.run {
            // The status bar colour is drawn only when this flag is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = SessionManager.getHeaderColor()
        }
        BooleanResult(binding.surveyAlert, this).setup(false)
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Every giveAwardEvent emission, while this activity is at least started, jumps to the
        // give-award screen.
        hubViewModel.giveAwardEvent.observe(this) {
            showGiveRecognitionScreen()
        }
    }

    override fun onBackPressed() {
        // An open left drawer is closed first and the back press goes no further.
        if (parentBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer()
        } else {
            // The last visible fragment counts as current. Screens added on top without hiding the
            // one below, such as the feed type and site selection, are therefore taken first. A
            // visible fragment that is not a BaseFragment makes this cast throw.
            val currentFragment: BaseFragment? =
                supportFragmentManager.fragments.lastOrNull {
                    it.isVisible
                } as BaseFragment?
            var headerTitle = ""
            if (currentFragment != null) {
                if (currentFragment is UserSelectionFragment) {
                    headerTitle = getUserSelectionTitle()
                } else if (currentFragment is DraleLorGiveAwardFragment) {
                    headerTitle = getString(R.string.recognition_postRecognition)
                } else if (currentFragment is ExpertiseListFragment) {
                    headerTitle = getString(R.string.recognition_nav_title_add_expertise)
                } else if (currentFragment is CompanyValueFragment) {
                    currentFragment.reset()
                }
            }
            setTitle(headerTitle)
            if (currentFragment?.tag == "recognition_share_feed_type" || currentFragment?.tag == "recognition_site_search") {
                // The overlays lie over the give-award screen, whose title comes back with it.
                setTitle(getString(R.string.recognition_postRecognition))
                DeviceConfig.removeFragment(this, currentFragment?.tag ?: "")
            } else if (currentFragment is PersonalizeAwardFragment) {
                // The personalize screen was pushed with addToBackStack, so popping the latest
                // entry reveals the screen below it.
                supportFragmentManager.popBackStack()
            } else if (currentFragment is UserSelectionFragment && hubViewModel.selectionMode.value == true) {
                setTitle(getString(R.string.recognition_recognize_users))
                hubViewModel.selectionMode.value = false
            } else if (currentFragment is UserSelectionFragment && hubViewModel.selectionMode.value == false) {
                finish()
            } else if (currentFragment is DraleLorGiveAwardFragment) {
                // Uses the cached giveAwardFragment, not currentFragment, to offer discarding a
                // typed message.
                if (isValidString(awardViewModel.message)) {
                    giveAwardFragment?.showDiscardDialog()
                } else if (BaseApplication.instance.startCount == 1 || BaseApplication.instance.startCount == 2) {
                    openExpertiseScreenOrSkipThis(awardViewModel.selectedDorlaZa.value as ArrayList<Any>?
                        ?: arrayListOf<Any>(), true)
                } else {
                    // For other startCount values the company value step is skipped, and since
                    // forIndividualUser is true it lands on user selection.
                    openCompanyValueScreenOrSkipThis(true, ArrayList<Any>())
                }
            } else if (currentFragment is CompanyValueFragment) {
                // The fragment consumes back itself when handleBackPress returns true; otherwise
                // the flow returns to the step after the details screen.
                if (!currentFragment.handleBackPress()) {
                    onClickOfBtnNextOfDetailScreen(false)
                }
            } else if (currentFragment is ExpertiseListFragment) {
                // Leaving expertise goes back to the company value step, with no suggested values.
                if (!currentFragment.handleBackPress()) {
                    openCompanyValueScreenOrSkipThis(true, ArrayList<Any>())
                }
            } else {
                // Also reached when no fragment is visible.
                finish()
            }
        }
    }

    /**
     * A "DIRECT" award goes to user selection; a scheduled or preopen nomination, or a true flag,
     * pushes the personalize screen; any other award does nothing.
     */
    override fun onClickOfBtnNextOfDetailScreen(showPersonalizeAward: Boolean) {
        val delegate = awardViewModel.delegateItem
        if (delegate?.award?.type == "DIRECT") {
            openUserSelectionScreen()
        } else if ((delegate?.award?.type == "NOMINATION" && (delegate?.status == "SCHEDULED" || delegate?.status == "PREOPEN")) || showPersonalizeAward) {
            setTitle(getString(R.string.recognition_hub_personalize_award))
            val personalizeAwardFragment = PersonalizeAwardFragment()
            personalizeAwardFragment.arguments = Bundle()
            showFragment(personalizeAwardFragment, "recognition_personalize_award")
        }
    }

    override fun onClickOfEditAward() {
        openUserSelectionScreen()
    }

    /**
     * Laid over the current screen without hiding it; the tag is what onBackPressed and
     * onClickOnDone remove it by. The site id goes under "siteId" and postId under "sitename".
     */
    override fun openShareInFeedFlow() {
        val feedTypeSelectionFragment = FeedTypeSelectionFragment()
        val bundle = Bundle()
        bundle.putString("siteId", hubViewModel.chattergroupSiteId)
        bundle.putString("sitename", hubViewModel.postId)
        feedTypeSelectionFragment.arguments = bundle
        DeviceConfig.addFragment(this,
            feedTypeSelectionFragment,
            R.id.fragment_container,
            "recognition_share_feed_type")
    }

    /**
     * Removes both overlays whatever shareType was chosen; removing a tag that is not present is
     * left to DeviceConfig.removeFragment.
     */
    override fun onClickOnDone(shareType: FeedType?) {
        DeviceConfig.removeFragment(this, "recognition_share_feed_type")
        DeviceConfig.removeFragment(this, "recognition_site_search")
    }

    override fun setTitle(title: String) {
        // Stores the title in the data-binding variable rather than the window title.
        binding.title = title
    }

    /**
     * Stacks over the feed type overlay, so onBackPressed removes this one first because it is the
     * last visible fragment.
     */
    override fun openSiteSelectionScreen(sharefeedType: FeedType?) {
        val selectSiteFragment =
            QuesSelectSiteFragment.newInstance(hubViewModel.chattergroupSiteId, hubViewModel.postId, true)
        setTitle(getString(R.string.post_in_site_feed))
        DeviceConfig.addFragment(this,
            selectSiteFragment,
            R.id.fragment_container,
            "recognition_site_search")
    }

    override fun openCompanyValueScreenOrSkipThis(
        forIndividualUser: Boolean,
        suggestedValue: ArrayList<*>,
        selectedUserList: ArrayList<*>,
    ) {
        // postValue sets the value later on the main thread, so selectedUsers.value read straight
        // after this call may still be the old list.
        awardViewModel.selectedUsers.postValue(awardViewModel.mapSelectedUsers(selectedUserList))
        val selectedPrivateStatus = formViewModel.visibility.value == "ATTACH"
        // The company value screen opens only when startCount is 1 or 2 and visibility is
        // "ATTACH"; startCount 3 always skips it.
        val openDorlaZaScreen = when (BaseApplication.instance.startCount) {
            1 -> selectedPrivateStatus
            2 -> selectedPrivateStatus
            else -> false
        }
        if (openDorlaZaScreen) {
            setTitle(getString(R.string.recognition_nav_title_add_company_values))
            clearFragments()
            // Created once with the suggested values, the award id ("" when absent) and the
            // schedule details under "delegateItem"; later calls reset it and pass the new award
            // id and suggestions.
            if (companyValueFragment == null) {
                val bundle = Bundle()
                bundle.putParcelable("delegateItem",
                    awardViewModel.delegateItem?.scheduleAwardDetail)
                companyValueFragment = CompanyValueFragment.newInstance(suggestedValue,
                    awardViewModel.delegateItem?.award?.id ?: "",
                    bundle)
                DeviceConfig.addFragment(this,
                    companyValueFragment,
                    R.id.fragment_container,
                    "CompanyValueListFragment")
            } else {
                companyValueFragment?.reset()
                companyValueFragment?.updateData(awardViewModel.delegateItem?.award?.id ?: "",
                    suggestedValue)
                DeviceConfig.showFragment(this, companyValueFragment)
            }
        } else if (forIndividualUser) {
            openUserSelectionScreen()
        } else {
            val selectedValues = awardViewModel.selectedDorlaZa.value as ArrayList<Any>? ?: arrayListOf()
            openExpertiseScreenOrSkipThis(selectedValues, false)
        }
    }

    override fun openExpertiseScreenOrSkipThis(
        selectedItem: ArrayList<*>,
        isForIndividualUser: Boolean,
    ) {
        // postValue is asynchronous, so the new selection is not yet visible through
        // selectedDorlaZa.value when the checks below run.
        awardViewModel.selectedDorlaZa.postValue(selectedItem)
        val isExpertiseShowState =
            formViewModel.expertiseShown.value == true
        // Example: startCount 2 with expertiseShown true opens expertise; startCount 2 with it
        // false or null skips.
        val openDorlaZaScreen =
            (BaseApplication.instance.startCount == 1 && isExpertiseShowState) || (BaseApplication.instance.startCount == 2 && isExpertiseShowState)
        if (openDorlaZaScreen) {
            setTitle(getString(R.string.recognition_nav_title_add_expertise))
            clearFragments()
            if (expertiseListFragment == null) {
                // Seeded once with the stored expertise selection, which may be null.
                expertiseListFragment =
                    ExpertiseListFragment.newInstance(awardViewModel.selectedExpertise.value as ArrayList<Any>?)
                DeviceConfig.addFragment(this,
                    expertiseListFragment,
                    R.id.fragment_container,
                    "ExpertiseListFragment")
            } else {
                // On reuse only reset is called; the stored selection is not passed in again.
                expertiseListFragment?.reset()
                DeviceConfig.showFragment(this, expertiseListFragment)
            }
        } else if (isForIndividualUser) {
            openCompanyValueScreenOrSkipThis(true, ArrayList<Any>())
        } else {
            showGiveRecognitionScreen()
        }
    }

    override fun openGiveRecognitionScreen(selectedItem: ArrayList<*>) {
        // Set directly with value, so this callback must run on the main thread.
        awardViewModel.selectedExpertise.value = selectedItem
        showGiveRecognitionScreen()
    }

    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, isDailyLimit: Boolean) {
        val returnIntent = Intent()
        // The caller reads "delegateItem" and "status" from the result, with RESULT_OK in every
        // case.
        returnIntent.putExtra("delegateItem", delegateItem)
        returnIntent.putExtra("status", status)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun discardAwardPost() {
        // Dropping the cached screens means any later open would build new ones.
        expertiseListFragment = null
        companyValueFragment = null
        userSelectionFragment = null
        giveAwardFragment = null
        finish()
    }

    override fun closeScreen() {
        val returnIntent = Intent()
        returnIntent.putExtra("delegateItem", awardViewModel.delegateItem)
        // Closing through this path reports status 2 with the item currently held by
        // awardViewModel.
        returnIntent.putExtra("status", 2)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun onDestroy() {
        // The callback is also tied to this activity's lifecycle; removing it here detaches it
        // before the base class is torn down.
        backPressedCallback.remove()
        expertiseListFragment = null
        companyValueFragment = null
        userSelectionFragment = null
        giveAwardFragment = null
        super.onDestroy()
    }

    fun clearFragments() {
        // Hides every fragment the manager holds, overlays included, so that the caller can then
        // show a single step.
        supportFragmentManager.fragments.forEach {
            DeviceConfig.hideFragment(this, it)
        }
    }

    fun getUserSelectionTitle(): String {
        // Example: in selection mode with three users picked, recognition_selected_users is
        // formatted with "3".
        return if (hubViewModel.selectionMode.value == true) {
            getString(R.string.recognition_selected_users,
                selectedUsersViewModel.selectedUsers.size.toString())
        } else {
            getString(R.string.recognition_recognize_users)
        }
    }

    fun showFragment(fragment: BaseFragment, tag: String) {
        // Adds rather than replaces, so earlier screens stay attached, which is why the open
        // methods hide them through clearFragments first.
        supportFragmentManager.beginTransaction().add(R.id.fragment_container, fragment, tag)
            .addToBackStack(tag).commit()
    }

    fun openUserSelectionScreen() {
        clearFragments()
        setTitle(getUserSelectionTitle())
        if (userSelectionFragment == null) {
            // Created once with the delegate item and pushed under the class's simple name.
            userSelectionFragment =
                UserSelectionFragment.newInstance(true, awardViewModel.delegateItem)
            userSelectionFragment?.let {
                showFragment(
                    it,
                    UserSelectionFragment::class.java.simpleName
                )
            }
        } else {
            DeviceConfig.showFragment(this, userSelectionFragment)
        }
    }

    fun showGiveRecognitionScreen() {
        clearFragments()
        if (giveAwardFragment == null) {
            // Created once with empty arguments and pushed under the class's simple name; each
            // later call resets the cached screen before showing it.
            val fragment = DraleLorGiveAwardFragment()
            fragment.arguments = Bundle()
            giveAwardFragment = fragment
            showFragment(fragment, DraleLorGiveAwardFragment::class.java.simpleName)
            setTitle(getString(R.string.recognition_postRecognition))
        } else {
            setTitle(getString(R.string.recognition_postRecognition))
            giveAwardFragment?.reset()
            giveAwardFragment?.let {
                DeviceConfig.showFragment(this, it)
            }
        }
    }

    /** The award went out (to [count] people): the caller's list is told it was awarded (status 2), as after a nomination's award. */
    override fun awardCount(count: Int) = awardPostedDone(2, awardViewModel.delegateItem, false)
}
