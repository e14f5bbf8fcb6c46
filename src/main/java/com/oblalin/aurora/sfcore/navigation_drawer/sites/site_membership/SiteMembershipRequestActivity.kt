/*
 * Loads one membership request by its id and shows who asks to join which site and the request's
 * status, from the view model's request LiveData. Approve or reject sends the answer through the
 * view model. Each click disables its button, and a non-null error re-enables both buttons. load
 * is called only after both observers are registered.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.contenttab.ContentTabLazyProvider
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.NetworkActivity
import com.simpplr.cb.softbanksbgi.R
import mapper.ResponseMapper
import membershiprequest.MembershipRequestViewModel

/** A membership request of a private site ("siteRequestId", from the manager's notification): who asks to join which site, approved or rejected here while pending. Its view model comes through ContentTabLazyProvider kind 4. */
class SiteMembershipRequestActivity : NetworkActivity() {
    /**
     * The cast throws ClassCastException if kind 4 yields any other type.
     */
    private val viewModel by lazy { ContentTabLazyProvider(this, 4)() as MembershipRequestViewModel }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.m7_site_membership_request)
        // A missing extra becomes the empty string, which is still passed to load and answer.
        val requestId = intent.getStringExtra("siteRequestId").orEmpty()
        val approve = findViewById<View>(R.id.membershipApprove)
        val reject = findViewById<View>(R.id.membershipReject)
        viewModel.request.observe(this) { request ->
            findViewById<TextView>(R.id.membershipRequestText).text =
                getString(R.string.m7_membership_request_text, request?.requestedBy?.name.orEmpty(), request?.siteName.orEmpty())
            // Any other status, including null, reads as pending, though the buttons below appear
            // only for exactly "pending".
            findViewById<TextView>(R.id.membershipRequestStatus).text = getString(when (request?.status) {
                "approved" -> R.string.m7_request_approved
                "rejected" -> R.string.m7_request_rejected
                else -> R.string.m7_request_pending
            })
            val pending = request?.status == "pending"
            approve.visibility = if (pending) View.VISIBLE else View.GONE
            reject.visibility = approve.visibility
        }
        // Re-enabling both buttons lets the user answer again after a failed call; the dialog
        // shows the mapped error.
        viewModel.error.observe(this) { it?.let { approve.isEnabled = true; reject.isEnabled = true; FeedDialogs.getInstance().showConnectionErrorDialog(this, ResponseMapper.mapError(it)) } }
        approve.setOnClickListener { approve.isEnabled = false; viewModel.answer(requestId, true) }
        reject.setOnClickListener { reject.isEnabled = false; viewModel.answer(requestId, false) }
        viewModel.load(requestId)
    }
}
