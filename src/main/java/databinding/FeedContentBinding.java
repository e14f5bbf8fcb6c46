/*
 * View binding for one feed_content row: it looks up every header, body, reaction and last-reply
 * view by id once, and wraps the nested reward area in its own FeedRewardLayoutBinding. The post,
 * feed listener and Picasso loader are plain public fields that callers set. Nothing in this class
 * reads those three fields or fills the views; it only gives typed access to them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.oblalin.aurora.zeus.model.feed.FeedPostRequest;
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener;
import com.simpplr.cb.softbanksbgi.R;
import com.squareup.picasso.Picasso;

/** View binding of layout/feed_content: one post or reply of the backend type 2 feed. */
public final class FeedContentBinding implements ViewBinding {
    private final View root;
    public final View viewGroup1;
    public final View viewGroup2;
    public final View viewGroup3;
    public final ImageView ivImageSendForRecognition;
    public final TextView textViewUserName;
    public final ImageView ivMoreOptions;
    public final View shimmer;
    public final FeedRewardLayoutBinding rewardLayout;
    public final TextView tvPostContent;
    public final View layoutCommentFailed;
    public final TextView tvErrorMessage;
    public final View clLike;
    public final ImageView ivLike;
    public final TextView likeCount;
    public final View lytReplyOnPost;
    public final View rlShare;
    public final TextView tvPeopleReactions;
    public final View groupLastComment;
    public final View lastReplyLine;
    public final ImageView lastUserImage;
    public final TextView lastUserName;
    public final TextView lastComment;
    public final TextView totalReplies;
    public final View space;
    /** The post shown, the feed's listener and the image loader, as the holder hands them on. */
    public FeedPostRequest post;
    public FeedListener feedListener;
    public Picasso picasso;

    /**
     * findViewById returns null for an id the layout lacks, and the matching final field then
     * stays null for the binding's whole life.
     */
    private FeedContentBinding(View root) {
        this.root = root;
        // viewGroup1 to viewGroup3 are typed as plain View, so only View methods are usable on
        // them without a cast.
        viewGroup1 = root.findViewById(R.id.viewGroup1);
        viewGroup2 = root.findViewById(R.id.viewGroup2);
        viewGroup3 = root.findViewById(R.id.viewGroup3);
        ivImageSendForRecognition = root.findViewById(R.id.ivImageSendForRecognition);
        textViewUserName = root.findViewById(R.id.textViewUserName);
        ivMoreOptions = root.findViewById(R.id.ivMoreOptions);
        shimmer = root.findViewById(R.id.shimmer);
        // The reward binding looks up its views only inside the rewardLayout subtree; if that id
        // is absent, bind receives null and its constructor fails on the first lookup.
        rewardLayout = FeedRewardLayoutBinding.bind(root.findViewById(R.id.rewardLayout));
        tvPostContent = root.findViewById(R.id.tvPostContent);
        layoutCommentFailed = root.findViewById(R.id.layoutCommentFailed);
        tvErrorMessage = root.findViewById(R.id.tvErrorMessage);
        clLike = root.findViewById(R.id.clLike);
        ivLike = root.findViewById(R.id.ivLike);
        likeCount = root.findViewById(R.id.likeCount);
        lytReplyOnPost = root.findViewById(R.id.lytReplyOnPost);
        rlShare = root.findViewById(R.id.rlShare);
        tvPeopleReactions = root.findViewById(R.id.tvPeopleReactions);
        groupLastComment = root.findViewById(R.id.groupLastComment);
        lastReplyLine = root.findViewById(R.id.lastReplyLine);
        lastUserImage = root.findViewById(R.id.lastUserImage);
        lastUserName = root.findViewById(R.id.lastUserName);
        lastComment = root.findViewById(R.id.lastComment);
        totalReplies = root.findViewById(R.id.totalReplies);
        space = root.findViewById(R.id.space);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FeedContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root takes layout params from parent; when
        // attachToParent is true, addView attaches it afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.feed_content, parent, false);
        if (attachToParent) parent.addView(root);
        return new FeedContentBinding(root);
    }
}
