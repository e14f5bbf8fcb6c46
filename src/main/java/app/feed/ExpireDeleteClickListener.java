/*
 * Closes the confirm dialog, then asks the shared ContentRepository to expire the campaign when
 * expire is true or to delete it otherwise. The owner, the activity and the kind are kept only as
 * public fields.
 */
package app.feed;

import android.app.Activity;
import android.content.DialogInterface;
import app.api.ContentRepository;

/** The confirm button of "expire" or "delete" campaign: it sends that request for the campaign. */
public final class ExpireDeleteClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final String campaignId;
    public final boolean expire;
    public final Activity activity;
    public final int kind;

    public ExpireDeleteClickListener(Object owner, String campaignId, boolean expire, Activity activity, int kind) {
        this.owner = owner;
        this.campaignId = campaignId;
        this.expire = expire;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the request, so it closes whatever the request then does.
        dialog.dismiss();
        ContentRepository.getInstance().expireOrDeleteCampaign(campaignId, expire);
    }
}
