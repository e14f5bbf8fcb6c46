/*
 * Handles the OK of the feed-disabled notice: it closes the notice, empties the post editor when
 * one was given, and finishes the activity only when no fragment was passed in.
 */
package app.feed;

import android.content.DialogInterface;
import androidx.fragment.app.FragmentActivity;
import com.oblalin.aurora.sfcore.views.PostMentionTopicEditText;
import androidx.fragment.app.Fragment;

/** The OK of the "feed disabled" notice: the draft is cleared and the screen that wrote it closes. */
public final class FeedDisabledClickListener implements DialogInterface.OnClickListener {
    public final Object owner;
    public final FragmentActivity activity;
    public final PostMentionTopicEditText editText;
    public final Fragment fragment;
    public final int kind;

    public FeedDisabledClickListener(Object owner, FragmentActivity activity, PostMentionTopicEditText editText, Fragment fragment, int kind) {
        this.owner = owner;
        this.activity = activity;
        this.editText = editText;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null editor is skipped, so the notice also works where there is no draft to clear.
        if (editText != null) editText.setText("");
        // For example, a null fragment with an activity set finishes the screen. When a fragment
        // is given, the activity stays open, and with both null nothing more happens.
        if (fragment == null && activity != null) activity.finish();
    }
}
