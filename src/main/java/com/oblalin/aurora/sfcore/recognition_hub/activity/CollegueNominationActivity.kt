/*
 * Runs a three-step colleague nomination flow: a detail screen, then user selection, then the
 * reason for nomination. A DelegateItem arrives in the "nominationItem" extra and is stored in the
 * view model. Each step is a fragment in one container; moving to a step hides all fragments and
 * shows a cached instance, or adds a new one. Back presses step backwards according to which
 * fragment is visible. The activity finishes with RESULT_OK and an item, either when the event bus
 * posts a DelegateItem or when awardPostedDone is called.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment

import eventbus.AppEventBus
import app.device.DeviceConfig
import app.binding.ActivityCollegueNominationBinding
import app.award.CollegueNominationViewModel

class CollegueNominationActivity : LeftPeopleDrawerActivity(), IGiveDraleLorAwardListener {

    private lateinit var binding: ActivityCollegueNominationBinding

    /**
     * Step fragments are cached so each is added only once and shown again later. After
     * recreation, restoreFragments looks them up again by tag.
     */
    var recognitionDetailFragment: DraleLorDetailsFragment? =
        null
    var userSelectionFragment: UserSelectionFragment? = null
    var nominateColleagueFragment: NominateColleagueFragment? =
        null

    private val lazyProvider by lazy {
        ViewModelProvider(this, viewModelFactory).get(CollegueNominationViewModel::class.java)
    }

    private val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(CollegueNominationViewModel::class.java)
    }

    /**
     * Always enabled, so system back runs navigateBack instead of popping the entries that
     * addFragment pushes onto the back stack.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces the content view set in the parent's onCreate with this screen's layout.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collegue_nomination)

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Any DelegateItem posted on the app bus ends this screen and returns that item under
        // "nominationItem". The subscription lives in disposables, which the parent disposes in
        // onDestroy.
        disposables.add(AppEventBus.getInstance().events.subscribe { event ->
            if (event is DelegateItem) {
                val intent = Intent()
                intent.putExtra("nominationItem", event)

                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })

        binding.toolbar.backButton.setOnClickListener {
            navigateBack()
        }

        intent?.let {
            val item : DelegateItem?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                item = it.getParcelableExtra("nominationItem", DelegateItem::class.java)
            } else {
                val rawItem = it.getParcelableExtra<Parcelable>("nominationItem")
                item = if (rawItem is DelegateItem) rawItem else null
            }
            item?.let{
                // isAnonymous is true only when anonymity equals "ANONYMOUS" exactly, so the match
                // is case-sensitive.
                it.isAnonymous = it.anonymity == "ANONYMOUS"
                viewModel.updateDelegate(it)
                // On a fresh start the detail step is opened. After recreation the FragmentManager
                // has already restored the fragments, so the cached references are looked up again
                // instead of adding duplicates.
                if (savedInstanceState == null) openRecognitionDetail() else restoreFragments()
            }?: run {
                // A missing item, or one of the wrong type, shows a generic error and closes the
                // screen.
                DeviceConfig.showMessage(this, getString(R.string.error_something_went_wrong))
                finish()
            }
        }?: run {
            DeviceConfig.showMessage(this, getString(R.string.error_something_went_wrong))
            finish()
        }
    }

    /**
     * showParticipants is ignored; Next always leads to user selection.
     */
    override fun onClickOfBtnNextOfDetailScreen(showParticipants: Boolean) {
        openUserSelectionScreen()
    }

    fun openUserSelectionScreen(){
        hideAllFragments()
        setTitle(getString(R.string.recognition_recognize_users))
        userSelectionFragment?.let {
            DeviceConfig.showFragment(this, it)
        } ?: run {
            // Created only once, with the delegate held at that moment.
            userSelectionFragment = UserSelectionFragment.newInstance(
                true, viewModel.selectedDelegate)
            addFragment(userSelectionFragment!!, UserSelectionFragment::class.java.simpleName)
        }
    }

    override fun openCompanyValueScreenOrSkipThis(
        openScreen: Boolean,
        suggestedValue: ArrayList<*>,
        selectedUserList: ArrayList<*>
    ) {
        // Only the first selected entry is used. It must be a PeopleItem, and an empty list throws
        // an IndexOutOfBoundsException. openScreen and suggestedValue are ignored, and the flow
        // moves straight to the reason step.
        viewModel.selectedPerson = selectedUserList[0] as PeopleItem
        openGiveRecognitionScreen(arrayListOf<Any>())
    }

    override fun openGiveRecognitionScreen(selectedItem: ArrayList<*>) {
        hideAllFragments()
        setTitle(getString(R.string.navigation_recognition_hub_reason_for_nomination))
        nominateColleagueFragment?.let {
            DeviceConfig.showFragment(this, it)
        } ?: run {
            nominateColleagueFragment = NominateColleagueFragment()
            addFragment(nominateColleagueFragment!!, NominateColleagueFragment::class.java.simpleName)
        }
    }

    override fun openExpertiseScreenOrSkipThis(
        selectedItem: ArrayList<*>,
        openScreen: Boolean
    ) {

    }

    override fun openShareInFeedFlow() {

    }

    override fun onClickOfEditAward() {

    }

    override fun closeScreen() {
    }

    override fun discardAwardPost() {

    }

    /**
     * Returns the posted item and the request status under "nominationItem" and "status", then
     * finishes.
     */
    override fun awardPostedDone(requestStatus: Int, delegateItem: DelegateItem?, isNomination: Boolean) {
        val intent = Intent()
        intent.putExtra("nominationItem",delegateItem)
        intent.putExtra("status",requestStatus)

        setResult(Activity.RESULT_OK, intent)

        finish()
    }

    override fun setTitle(title: String) {
        binding.title = title
    }

    /**
     * Each added fragment is pushed on the back stack under its tag. restoreFragments uses the
     * same tag to find it: "recognition_award_detail" for the detail step, and the class simple
     * name for the others.
     */
    fun addFragment(fragment: BaseFragment, tag: String) {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragment_container, fragment, tag)
            addToBackStack(tag)
            commit()
        }
    }

    fun hideAllFragments() {
        val fragmentManager = supportFragmentManager
        // Hides every fragment the manager holds, so the caller can then show exactly one step.
        fragmentManager.fragments.forEach { fragment ->
            DeviceConfig.hideFragment(this, fragment)
        }
    }

    fun navigateBack(){
        // Uses the first visible fragment, which must be a BaseFragment for the cast to succeed.
        // The detail step, or no visible fragment, finishes the activity. Selection goes back to
        // detail, and the reason step goes back to selection.
        val getVisibleFrag = supportFragmentManager.fragments.find { it.isVisible }?.let { it as BaseFragment }
        when(getVisibleFrag){
            is DraleLorDetailsFragment -> {
                finish()
            }
            is UserSelectionFragment -> {
                openRecognitionDetail()
            }
            is NominateColleagueFragment -> {
                openUserSelectionScreen()
            }
            else ->{
                finish()
            }
        }
    }


    private fun restoreFragments() {
        val fm = supportFragmentManager
        recognitionDetailFragment = fm.findFragmentByTag("recognition_award_detail") as? DraleLorDetailsFragment
        userSelectionFragment = fm.findFragmentByTag(UserSelectionFragment::class.java.simpleName) as? UserSelectionFragment
        nominateColleagueFragment = fm.findFragmentByTag(NominateColleagueFragment::class.java.simpleName) as? NominateColleagueFragment
        // The checks run in order. With no detail fragment, the flow restarts at detail. Otherwise
        // the title follows the first of reason or selection that is not hidden. For example,
        // after rotating on the selection step, detail is hidden, the reason fragment is null, and
        // selection is shown, so the title is "recognize users".
        when {
            recognitionDetailFragment == null -> openRecognitionDetail()
            nominateColleagueFragment?.isHidden == false ->
                setTitle(getString(R.string.navigation_recognition_hub_reason_for_nomination))
            userSelectionFragment?.isHidden == false ->
                setTitle(getString(R.string.recognition_recognize_users))
            else -> setTitle(getString(R.string.navigation_recognition_hub_nominate_colleague))
        }
    }

    fun openRecognitionDetail() {
        hideAllFragments()
        recognitionDetailFragment?.let {
            DeviceConfig.showFragment(this, it)
        } ?: run {
            // Passes the view model's delegate with the fixed flags true and false.
            recognitionDetailFragment =
                DraleLorDetailsFragment.newInstance(viewModel.selectedDelegate,true,false)
            addFragment(recognitionDetailFragment!!, "recognition_award_detail")
        }
        val navTitle = getString(R.string.navigation_recognition_hub_nominate_colleague)
        setTitle(navTitle)
    }
}
