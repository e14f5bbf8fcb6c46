package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import app.dralelor.ui.NominationDetailsViewModelLambda
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.commons.recognition_hub.IRecognitionNominationListener
import com.oblalin.aurora.sfcore.NetworkActivity
import com.simpplr.cb.softbanksbgi.R

/**
 * The screen that judges one nomination instance ("delegateItem"): its nominees (k8_nominations' start,
 * DraleLorNominationsFragment), their voters, skipping it; a finished or skipped nomination closes it with its status.
 */
class NominationDetailsActivity : NetworkActivity(), IGiveDraleLorAwardListener, IRecognitionNominationListener {
    /** Its toolbar's back control (DispatchClickListener's last kind) closes the screen. */
    val actionCallback = ActionCallback()

    inner class ActionCallback {
        fun onAction() = onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nominations' fragments share the activity's award view model, made here with the injected factory.
        NominationDetailsViewModelLambda(this, 2)()
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            val item = intent.extras?.let { @Suppress("DEPRECATION") it.getParcelable<DelegateItem>("delegateItem") }
            val host = NavHostFragment.create(R.xml.k8_nominations, Bundle().apply { putParcelable("delegateItem", item) })
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, host).setPrimaryNavigationFragment(host).commit()
        }
    }

    /** Skipped (status 3) or awarded (status 2): the hub's list that opened this screen reloads, as after a given award. */
    private fun done(status: Int) {
        setResult(RESULT_OK, Intent().putExtra("status", status).putExtra("delegateItem", intent.extras?.let { @Suppress("DEPRECATION") it.getParcelable<DelegateItem>("delegateItem") }))
        finish()
    }

    override fun nominationDone(nominationInstanceId: String?) = done(3)
    override fun openUserSelectionScreen() {}
    override fun setTitle(title: String) {}
    override fun onClickOfBtnNextOfDetailScreen(showPersonalizeAward: Boolean) {}
    override fun onClickOfEditAward() {}
    override fun openShareInFeedFlow() {}
    override fun openCompanyValueScreenOrSkipThis(openScreen: Boolean, suggestedValue: ArrayList<*>, selectedUserList: ArrayList<*>) {}
    override fun openExpertiseScreenOrSkipThis(selectedItem: ArrayList<*>, openScreen: Boolean) {}
    override fun openGiveRecognitionScreen(selectedItem: ArrayList<*>) {}
    override fun awardPostedDone(status: Int, delegateItem: DelegateItem?, isDailyLimit: Boolean) = done(2)
    override fun discardAwardPost() = finish()
    override fun closeScreen() = finish()
}
