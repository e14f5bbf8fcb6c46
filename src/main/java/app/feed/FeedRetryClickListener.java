package app.feed;

import android.content.DialogInterface;

/** The OK of the mention-limit notice: it closes the notice; [position] is where the cursor stood. */
public final class FeedRetryClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final int position;
    public final int kind;

    public FeedRetryClickListener(Object owner, int position, int kind) {
        this.owner = owner;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
