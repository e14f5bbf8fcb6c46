package app.contentdetail

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.feed.FeedDialogs
import com.oblalin.aurora.zeus.NetworkActivity
import com.simpplr.cb.softbanksbgi.R
import utils.AppUtils

/** The RSVP note dialog's send button: a non-blank note is kept, sent with a yes answer and confirmed; the dialog closes. */
class RejectClickListener(
    private val context: Context,
    private val viewModel: ContentDetailViewModel,
    private val noteInput: EditText,
    private val dialogs: FeedDialogs,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!AppUtils.isNetworkConnected()) {
            if (context is NetworkActivity) app.util.StringUtils.showError("ERROR_INTERNETCONNECTION", context)
            return
        }
        val note = noteInput.text.toString().trim()
        if (note.isEmpty()) return
        AppUtils.hideKeyboard(noteInput)
        viewModel.noteValue.value = note
        viewModel.sendRsvp(context, "y")
        dialogs.showSocialCampaignSharedDialog(R.string.event_rsvp_note_updated, context, false)
        dialog.dismiss()
    }
}
