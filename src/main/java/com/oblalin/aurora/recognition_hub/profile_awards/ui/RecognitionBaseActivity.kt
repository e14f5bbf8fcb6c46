/*
 * Hosts one ProfileAwardFragment in R.id.container, chosen by the "coming_form" extra: all awards
 * of a person, one award, or one company value. Each choice has its own argument keys and a title
 * that shows the count when it is above zero, and any other value closes the activity. Between
 * onResume and onPause the activity subscribes to AppUiHelper's secondary observable and turns the
 * SettingsState objects posted by the fragment's rows into navigation. Back handling switches
 * between the normal top bar and the filter top bar, whose buttons drive the activity's own
 * ProfileAwardViewModel.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import databinding.RecognitionBaseBinding
import viewmodel.ProfileAwardViewModel
import app.feed.ViewUtils
import app.core.SettingsState
import app.dialogs.AppUtils
import app.util2.AppUiHelper
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import io.reactivex.disposables.Disposable
import theme.ThemeUtils

class RecognitionBaseActivity : BaseActivity() {
    lateinit var binding: RecognitionBaseBinding
    /**
     * Holds the onResume subscription. onPause disposes it and the next onResume replaces it.
     */
    private var listEvents: Disposable? = null

    /**
     * Scoped to this activity. Its activityName feeds the title and the filter buttons write to
     * it, while ProfileAwardFragment uses an instance of its own.
     */
    val viewModel:ProfileAwardViewModel by lazy {
        ViewModelProvider(this)[ProfileAwardViewModel::class.java]
    }

    /**
     * A String argument selects this overload over Activity.setTitle(CharSequence). It sets the
     * layout's bound title, not the window title, and needs binding from onCreate.
     */
    fun setTitle(title:String){
        binding.title = title
    }

    private fun showAllAwardsFragment(peopleId:String?=null,count:Int?=0,isBackPress:Boolean=true){
        val titleAllAward = getString(R.string.profile_award_all_awards)
        // With count 5 the title is the all-awards string followed by " (5)", and with 0 it is the
        // string alone. Callers pass getIntExtra with default 0, so count is not null here.
        setTitle(if(count!! >0) "$titleAllAward (${count})" else titleAllAward)
        val fragment: Fragment
        fragment = ProfileAwardFragment()
        val bundle = Bundle()
        bundle.putString("peopleId", peopleId)
        fragment.arguments = bundle
        val mFragmentManager: FragmentManager = supportFragmentManager
        val mFragmentTransaction: FragmentTransaction = mFragmentManager.beginTransaction()
        // true replaces the fragment in place without a new back-stack entry and pops the last
        // entry. false adds it under "profileAward", so Back removes it, unless the container
        // already holds the one restored with the activity. onCreate always passes false.
        if (isBackPress) {
            mFragmentTransaction.replace(R.id.container, fragment)
            mFragmentTransaction.commit()
            mFragmentManager.popBackStack()
        } else if (mFragmentManager.findFragmentById(R.id.container) == null) {
            mFragmentTransaction.add(R.id.container, fragment)
            mFragmentTransaction.addToBackStack("profileAward")
            mFragmentTransaction.commit()
        }
    }

    private fun showProfileAwardFragment(count:Int?=0,awardId:String?=null, awardName:String?=null, peopleId:String ?=null, isBackPress:Boolean=true){
        // A null awardName appears as the text "null" through the string template.
        setTitle(if(count!! >0) "$awardName (${count})" else "$awardName")
        val fragment: Fragment
        fragment = ProfileAwardFragment()
        val bundle = Bundle()
        // The fragment passes this whole bundle to the view model, which is where these keys and
        // the flag can be read.
        bundle.putString("awardId", awardId)
        bundle.putString("peopleId", peopleId)
        bundle.putBoolean("profileAwardClick", true)
        fragment.arguments = bundle
        val mFragmentManager: FragmentManager = supportFragmentManager
        val mFragmentTransaction: FragmentTransaction = mFragmentManager.beginTransaction()
        if (isBackPress) {
            mFragmentTransaction.replace(R.id.container, fragment)
            mFragmentTransaction.commit()
            mFragmentManager.popBackStack()
        } else if (mFragmentManager.findFragmentById(R.id.container) == null) {
            mFragmentTransaction.add(R.id.container, fragment)
            mFragmentTransaction.addToBackStack("profileAward")
            mFragmentTransaction.commit()
        }
    }

     /**
      * Works like showProfileAwardFragment but is keyed by "companyValueId" with the
      * "profileCompanyValueClick" flag.
      */
     private fun showCompanyValueFragment(count: Int? =0, companyValueId:String?=null, companyValueName:String? =null, peopleId:String?=null, isBackPress:Boolean=true){
        setTitle(if(count!! >0) "$companyValueName (${count})" else "$companyValueName")
         val fragment: Fragment
        fragment = ProfileAwardFragment()
        val bundle = Bundle()
        bundle.putString("companyValueId", companyValueId)
        bundle.putString("peopleId", peopleId)
        bundle.putBoolean("profileCompanyValueClick", true)
        fragment.arguments = bundle
        val mFragmentManager: FragmentManager = supportFragmentManager
        val mFragmentTransaction: FragmentTransaction = mFragmentManager.beginTransaction()
        if (isBackPress) {
            mFragmentTransaction.replace(R.id.container, fragment)
            mFragmentTransaction.commit()
            mFragmentManager.popBackStack()
        } else if (mFragmentManager.findFragmentById(R.id.container) == null) {
            mFragmentTransaction.add(R.id.container, fragment)
            mFragmentTransaction.addToBackStack("profileAward")
            mFragmentTransaction.commit()
        }
    }

    /**
     * Takes the first visible fragment as the active one. Every visible fragment here must extend
     * BaseFragment, or the cast throws.
     */
    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        var activeFragment: BaseFragment? = null
        for (fragment in fragments) {
            if (fragment.isVisible) {
                activeFragment = fragment as BaseFragment
                break
            }
        }
       // Leaving the filters, or any back press while more than one fragment exists, restores the
       // normal top bar before the dispatcher handles the back press.
       if (activeFragment is ProfileAwardFiltersFragment || supportFragmentManager.fragments.size > 1){
            ViewUtils.show(binding.topBarLayoutsection1)
            ViewUtils.hide(binding.filterTopBarLayout)
            onBackPressedDispatcher.onBackPressed()
        } else if(activeFragment is ProfileAwardFragment) {
            finish()
        }else{
           onBackPressedDispatcher.onBackPressed()
       }
    }


    /** While shown, does what the list's rows ask on the bus, as the hub's activity list does. */
    override fun onResume() {
        super.onResume()
        // Nothing is subscribed, and listEvents stays null, when the secondary instance or its
        // observable is null.
        listEvents = AppUiHelper.getSecondaryInstance()?.observable?.subscribe { state ->
            if (state !is SettingsState) return@subscribe
            // Flags are checked in this order and the first true one wins. A state with none set,
            // or an object that is not a SettingsState, is ignored.
            when {
                state.openProfile -> ThemeUtils.openProfile(this, state.id)
                // The row's id and position travel as "peerAwardId" and "position", with
                // "coming_form" set to "RecognitionActivity".
                state.openComments -> startActivity(Intent(this, PeerAwardDetailActivity::class.java)
                    .putExtra("peerAwardId", state.id).putExtra("position", state.position).putExtra("coming_form", "RecognitionActivity"))
                state.giveRecognition -> startActivity(Intent(this, GiveRecognitionActivity::class.java).putExtra("isDraleLor", true))
                state.openTopic -> AppUtils.openSearch(this, state.label)
            }
        }
    }

    override fun onPause() {
        // Disposed before super.onPause, so no event posted after this point is handled here.
        listEvents?.dispose()
        super.onPause()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_recognition_base, null, false)
        setContentView(binding.root)
        ViewUtils.show(binding.topBarLayoutsection1)
        ViewUtils.hide(binding.filterTopBarLayout)

        binding.ivBackArrow.setOnClickListener {
           onBackPressed()
        }

        // Each emission of activityName replaces the title set by the show functions below.
        viewModel.activityName.observe(this@RecognitionBaseActivity, {
            binding.title = it
        })
        // savedInstanceState is not checked. After recreation, the show functions called with
        // isBackPress=false find the restored fragment in the container and add nothing, though
        // they still set the title.
        val commingFrom = intent.getStringExtra("coming_form")
        if (commingFrom == "profileAward") {
            showAllAwardsFragment(peopleId=intent.getStringExtra("peopleId"),count = intent.getIntExtra("awardCount",0),isBackPress=false)
        }else if (commingFrom == "profileAwardClick") {
            viewModel.isClickProfileAwards=true
            val awardId = intent.getStringExtra("awardId")
            val awardName = intent.getStringExtra("awardName")
            val peopleId = intent.getStringExtra("peopleId")
            showProfileAwardFragment(count = intent.getIntExtra("awardCount",0),awardId = awardId,awardName=awardName,peopleId=peopleId,isBackPress=false)
        }else if (commingFrom == "profileCompanyValueClick") {
            // Uses the same flag as the award case, and the company value name is read from the
            // "awardName" extra.
            viewModel.isClickProfileAwards=true
            val companyValueId = intent.getStringExtra("companyValueId")
            val companyValueName = intent.getStringExtra("awardName")
            val peopleId = intent.getStringExtra("peopleId")
            showCompanyValueFragment(count = intent.getIntExtra("awardCount",0),companyValueId = companyValueId,companyValueName=companyValueName,peopleId=peopleId,isBackPress=false)
        }else finish()
        // The filter layout opens the filter screen, the close icon calls goToFilterScreen(false),
        // and Apply sets applyFilter to true for its observers.
        binding.activityFilterLayout.setOnClickListener { viewModel.goToFilterScreen() }
        binding.ivClose.setOnClickListener { viewModel.goToFilterScreen(false) }
        binding.btnApply.setOnClickListener { viewModel.applyFilter.value = true }
    }

}
