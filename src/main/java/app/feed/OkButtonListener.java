package app.feed;

import android.content.DialogInterface;

import com.oblalin.aurora.sfcore.utils.DialogUtil;

/** Kind 0: the OK of the mention limit notice: the screen (the owner's primary) drops the mention typed at position. */
public final class OkButtonListener implements DialogInterface.OnClickListener {
    public final FeedDialogs owner;
    public final int position;
    public final int kind;

    public OkButtonListener(FeedDialogs owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0 && owner.primary instanceof DialogUtil.MentionLimitCallback) {
            ((DialogUtil.MentionLimitCallback) owner.primary).mentionLimitReached(position);
        }
    }
}
