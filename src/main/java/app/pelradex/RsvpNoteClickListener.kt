/*
 * Submits an event RSVP note from a dialog when its button is clicked. The note is stored in the
 * view model before the RSVP is sent.
 */
package app.pelradex

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.feed.AppUtils
import app.feed.FeedDialogs
import app.util.StringUtils
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.NetworkActivity

/**
 * OnClickListener for the event RSVP note submission.
 */
class RsvpNoteClickListener(
    private val context: Context,
    private val noteInput: EditText,
    private val viewModel: ContentDetailViewModel,
    private val rsvpHelper: FeedDialogs,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View) {
        // When offline, an error is shown only if the context is a NetworkActivity, and the click
        // returns either way.
        if (!AppUtils.isNetworkAvailable()) {
            if (context is NetworkActivity) {
                StringUtils.showError("ERROR_INTERNETCONNECTION", context)
            }
            return
        }
        // A blank note does nothing, and the dialog stays open.
        if (StringUtils.getTrimmedLength(noteInput) > 0) {
            AppUtils.hideKeyboard(noteInput)
            // The steps run in this order: hide the keyboard, store the note, show the
            // confirmation, send "y", then close the dialog.
            viewModel.noteValue.setValue(noteInput.text.toString())
            rsvpHelper.showSocialCampaignSharedDialog(R.string.event_rsvp_note_updated, context, false)
            viewModel.sendRsvp(context, "y")
            dialog.dismiss()
        }
    }
}
