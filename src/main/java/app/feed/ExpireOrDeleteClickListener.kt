package app.feed

import android.app.Activity
import android.content.DialogInterface
import app.api.ContentRepository

/** The confirm button of the expire or delete campaign dialog: expires or deletes the campaign [campaignId]. */
class ExpireOrDeleteClickListener(
    private val campaignId: String?,
    private val isExpire: Boolean,
    private val activity: Activity,
    private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        ContentRepository.getInstance().expireOrDeleteCampaign(campaignId, isExpire)
    }
}
