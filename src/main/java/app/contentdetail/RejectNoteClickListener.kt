package app.contentdetail

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.oblalin.aurora.zeus.NetworkActivity
import com.simpplr.cb.softbanksbgi.R
import request.ApproveRejectRequest
import utils.AppUtils
import java.util.Locale

/** The reject dialog's send button: with a non-blank reason the content is rejected, the screen shows it rejected and the dialog closes. */
class RejectNoteClickListener(
    private val context: Context,
    private val reasonInput: EditText,
    private val viewModel: ContentDetailViewModel,
    private val title: String,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isNetworkConnected()) {
            if (context is NetworkActivity) app.util.StringUtils.showError("ERROR_INTERNETCONNECTION", context)
            return
        }
        val reason = reasonInput.text.toString().trim()
        if (reason.isEmpty()) return
        AppUtils.hideKeyboard(reasonInput)
        dialog.dismiss()
        val type = viewModel.contentType
        viewModel.isContentLive.value = false
        viewModel.title.value = title
        viewModel.approvalVisibility.value = View.GONE
        viewModel.actionBarVisibility.value = View.GONE
        viewModel.statusBannerVisibility.value = View.VISIBLE
        viewModel.statusTitle.value = context.getString(
            R.string.content_rejected_title, if (type.isEmpty()) type else type.substring(0, 1).uppercase(Locale.getDefault()) + type.substring(1),
        )
        viewModel.statusDetail.value = android.text.SpannedString(reason)
        val request = ApproveRejectRequest()
        request.setAction("reject")
        request.setRejectionComment(reason)
        viewModel.approveRejectContent(viewModel.siteId, viewModel.contentId, request)
    }
}
