/*
 * Loads the request named by the "siteRequestId" extra into ApproveRejectSiteViewModel. It redraws
 * the text, status and buttons on every request value. Approve and reject each disable only
 * themselves before calling answer.
 */
package com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.RepositoryViewModelFactory
import approval.ApproveRejectSiteViewModel
import com.oblalin.aurora.zeus.NetworkActivity
import com.simpplr.cb.softbanksbgi.R

/** A membership request of a private site (b2, "siteRequestId"): who asks to join which site, approved or rejected here by its manager while pending. Its view model is the one ViewModelSupplier kind 12 supplies. */
class SiteMembershipRequestActivity : NetworkActivity() {
    private val viewModel by lazy { ViewModelProvider(this, RepositoryViewModelFactory("ApproveRejectSiteRepository", 2))[ApproveRejectSiteViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.m7_site_membership_request)
        val approve = findViewById<View>(R.id.membershipApprove)
        val reject = findViewById<View>(R.id.membershipReject)
        viewModel.request.observe(this) { request ->
            findViewById<TextView>(R.id.membershipRequestText).text =
                getString(R.string.m7_membership_request_text, request?.requestedBy?.name.orEmpty(), request?.siteName.orEmpty())
            // Any other status, null included, reads as pending.
            findViewById<TextView>(R.id.membershipRequestStatus).text = getString(when (request?.status) {
                "approved" -> R.string.m7_request_approved
                "rejected" -> R.string.m7_request_rejected
                else -> R.string.m7_request_pending
            })
            // The buttons show only for exactly "pending", so an unknown status reads pending but
            // hides them.
            approve.visibility = if (request?.status == "pending") View.VISIBLE else View.GONE
            // Reject copies approve's visibility, so both always show or hide together.
            reject.visibility = approve.visibility
        }
        // A null error is ignored. A message re-enables both buttons, since each click disabled
        // only its own.
        viewModel.error.observe(this) { it?.let { approve.isEnabled = true; reject.isEnabled = true; Toast.makeText(this, it, Toast.LENGTH_LONG).show() } }
        approve.setOnClickListener { approve.isEnabled = false; viewModel.answer(true) }
        reject.setOnClickListener { reject.isEnabled = false; viewModel.answer(false) }
        viewModel.load(intent.getStringExtra("siteRequestId").orEmpty())
    }
}
