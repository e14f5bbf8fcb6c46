/*
 * Handles the confirm button of a reject dialog. When the device is online and the comment box
 * holds non-blank text, it sets the view model's LiveData fields so the content shows as rejected,
 * closes the dialog, then sends the reject request through approveRejectRequest. When offline, it
 * shows an internet error only if the context is a NetworkActivity; otherwise the tap does
 * nothing.
 */
package app.pelradex

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.feed.AppUtils
import dateformat.DateFormatter as DialogBuilder
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.NetworkActivity

class RejectClickListener(
    val context: Context,
    val editText: EditText,
val viewModel: ContentDetailViewModel, val message: String, val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val isNetworkAvailable = AppUtils.isNetworkAvailable()
        if (isNetworkAvailable) {
            // A blank or whitespace-only comment does nothing, so the dialog stays open and the
            // user can still type a reason.
            if (app.util.StringUtils.getTrimmedLength(editText) > 0) {
                AppUtils.hideKeyboard(editText)
                                viewModel.title.setValue(message)
                dialog.dismiss()
                                viewModel.mediaCaption.setValue(DialogBuilder(0).formatDate(context, "", "", false))
                                viewModel.statusDetail.setValue(android.text.SpannedString(editText.text.toString()))
                                // Only the first letter of contentType is capitalised, so "page"
                                // becomes "Page"; contentType must be non-empty or substring
                                // throws.
                                viewModel.statusTitle.setValue((context as Activity).resources.getString(R.string.content_rejected_title, viewModel.contentType.substring(0, 1).uppercase() + viewModel.contentType.substring(1)))
                val rejectMessage = editText.text.toString()
                                viewModel.isContentLive.setValue(false)
                                viewModel.editButtonVisibility.setValue(View.GONE)
                                viewModel.actionBarVisibility.setValue(View.GONE)
                                viewModel.statusBannerVisibility.setValue(View.VISIBLE)
                                viewModel.linkVisible.setValue(session.SessionManager.currentImg())
                                viewModel.rejectedByName.setValue(session.SessionManager.currentName())
                                viewModel.approvalVisibility.setValue(View.GONE)
                // linkedMapOf keeps one entry per key, so the repeated contentId pair leaves three
                // entries here, and four in body, which also carries the reject action.
                val params = linkedMapOf(
                    "contentId" to viewModel.contentId,
                    "siteId" to viewModel.siteId,
                    "contentId" to viewModel.contentId,
                    "rejectionComment" to rejectMessage
                )
                val body = linkedMapOf(
                    "contentId" to viewModel.contentId,
                    "siteId" to viewModel.siteId,
                    "contentId" to viewModel.contentId,
                    "rejectionComment" to rejectMessage,
                    "action" to "reject"
                )
                // The screen already shows the rejected state before this call is made.
                viewModel.approveRejectRequest(body, params)
            }

        } else if (context is NetworkActivity) {
            app.util.StringUtils.showError("ERROR_INTERNETCONNECTION", context)
        }

    }
}
