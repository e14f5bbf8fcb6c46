package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.binding.ActivityGiveRecognitionAwardBinding
import app.device.DeviceConfig
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.commons.recognition_hub.fragment.FeedTypeSelectionFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.simpplr.cb.softbanksbgi.R
import session.SessionManager

/**
 * Giving a recognition from the hub's activity or a person's menu: the award is picked here (SelectAwardFragment),
 * then the recipients, values and message are the give-award steps of [GiveRecognitionAwardActivity], which this
 * screen hands the picked award on to, as a direct award.
 */
class GiveRecognitionActivity : LeftPeopleDrawerActivity(), IGiveDraleLorAwardListener {
    lateinit var binding: ActivityGiveRecognitionAwardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_give_recognition_award)
        binding.themeColor = SessionManager.getBrandColor()
        binding.toolbarLayout.backButton.setOnClickListener { closeScreen() }
        // The award list's view model (SelectAwardFragment takes it from this activity), made with the injected factory.
        app.config.DeviceConfig.getViewModel(this, viewModelFactory, app.recognition.RecognitionViewModel::class)
        showSelectAward()
    }

    private fun showSelectAward() {
        setTitle(getString(R.string.recognition_select_award))
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, SelectAwardFragment(), "recognition_select_award").commit()
    }

    /**
     * The award picked ([selectedUserList] holds it) goes on to the give-award steps (people, values, expertise,
     * message), run as for a direct award but with no award instance, so that it is published as a peer recognition;
     * this screen then closes.
     */
    override fun openCompanyValueScreenOrSkipThis(openScreen: Boolean, suggestedValue: ArrayList<*>, selectedUserList: ArrayList<*>) {
        val picked = selectedUserList.firstOrNull() as? AwardItem ?: return
        val award = AwardItem(picked.id ?: picked.awardId, picked.awardId ?: picked.id, picked.awardName, picked.awardIcon, picked.isDefaultIcon, "DIRECT")
        startActivity(Intent(this, GiveRecognitionAwardActivity::class.java).putExtra("delegateItem", DelegateItem(award = award)))
        finish()
    }

    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<*>, openScreen: Boolean) = showSelectAward()
    override fun openGiveRecognitionScreen(selectedItem: ArrayList<*>) = showSelectAward()
    override fun onClickOfBtnNextOfDetailScreen(showPersonalizeAward: Boolean) = showSelectAward()
    override fun onClickOfEditAward() = showSelectAward()

    override fun openShareInFeedFlow() {
        DeviceConfig.addFragment(this, FeedTypeSelectionFragment(), R.id.fragment_container, "recognition_share_feed_type")
    }

    override fun setTitle(title: String) {
        binding.title = title
    }

    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, isDailyLimit: Boolean) {
        setResult(RESULT_OK, Intent().putExtra("delegateItem", delegateItem).putExtra("status", status))
        finish()
    }

    override fun discardAwardPost() = finish()

    override fun closeScreen() = finish()
}
