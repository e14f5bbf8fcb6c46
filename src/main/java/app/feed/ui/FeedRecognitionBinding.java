/*
 * Finds the row's views once, in the constructor, and keeps them in final fields. The award, image
 * and file blocks are included layouts. Each one's root is found by id and handed to a Part
 * subclass, which looks up that block's children only beneath it. The binding also carries four
 * mutable fields that the holder fills in alongside the views.
 */
package app.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;
import com.oblalin.aurora.sfcore.model.feed.FeedItem;
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment;
import com.simpplr.cb.softbanksbgi.R;
import com.squareup.picasso.Picasso;

/** View binding of layout/feed_recognition: a b1 recognition post with its award, media, files and actions. */
public final class FeedRecognitionBinding implements ViewBinding {
    /**
     * The inflated layout's outermost view. getRoot returns it, and inflate adds it to the parent
     * when asked.
     */
    private final View root;
    public final TextView textViewUserName;
    public final ImageView userImage;
    public final View moreOptions;
    public final View shimmer;
    /**
     * Stored as a wrapper rather than a view. A caller shows or hides the whole award section
     * through rewardLayout.getRoot().
     */
    public final RewardLayout rewardLayout;
    public final View awardedPeopleText;
    public final TextView commentTextView;
    /**
     * Like rewardLayout, imagesParentLayout and fileParentLayout are Part wrappers, not views;
     * their getRoot gives the included block.
     */
    public final ImagesLayout imagesParentLayout;
    public final FileLayout fileParentLayout;
    public final View layoutCommentFailed;
    public final TextView failedMessage;
    public final View likeLayout;
    public final ImageView likeIcon;
    public final TextView likeCount;
    public final View commentLayout;
    public final View shareLayout;
    public final View groupLastComment;
    public final ImageView lastCommentUserImage;
    public final TextView lastCommentUserName;
    public final TextView lastComment;
    public final TextView replyCount;
    public final View viewGroup2;
    /** The post shown, whether it is a recognition post, the feed screen and the image loader, as the holder hands them on. */
    public FeedItem item;
    public boolean isRecognitionPost;
    public FeedFragment callback;
    public Picasso picasso;

    /**
     * Private, so instances come only from inflate. findViewById returns the first view with a
     * given id beneath root, searching depth first, so an id used twice directly in the row
     * resolves to whichever copy comes first.
     */
    private FeedRecognitionBinding(View root) {
        this.root = root;
        textViewUserName = root.findViewById(R.id.textViewUserName);
        userImage = root.findViewById(R.id.userImage);
        moreOptions = root.findViewById(R.id.moreOptions);
        shimmer = root.findViewById(R.id.shimmer);
        // The block's root is found first, and its children are then searched only inside it. Ids
        // reused elsewhere in the row therefore cannot be picked up by the award fields.
        rewardLayout = new RewardLayout(root.findViewById(R.id.rewardLayout));
        awardedPeopleText = root.findViewById(R.id.awardedPeopleText);
        commentTextView = root.findViewById(R.id.commentTextView);
        imagesParentLayout = new ImagesLayout(root.findViewById(R.id.imagesParentLayout));
        fileParentLayout = new FileLayout(root.findViewById(R.id.fileParentLayout));
        layoutCommentFailed = root.findViewById(R.id.layoutCommentFailed);
        failedMessage = root.findViewById(R.id.failedMessage);
        likeLayout = root.findViewById(R.id.likeLayout);
        likeIcon = root.findViewById(R.id.likeIcon);
        likeCount = root.findViewById(R.id.likeCount);
        commentLayout = root.findViewById(R.id.commentLayout);
        shareLayout = root.findViewById(R.id.shareLayout);
        groupLastComment = root.findViewById(R.id.groupLastComment);
        lastCommentUserImage = root.findViewById(R.id.lastCommentUserImage);
        lastCommentUserName = root.findViewById(R.id.lastCommentUserName);
        lastComment = root.findViewById(R.id.lastComment);
        replyCount = root.findViewById(R.id.replyCount);
        viewGroup2 = root.findViewById(R.id.viewGroup2);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FeedRecognitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout's own root rather than parent.
        // parent is still passed so that the root's layout parameters are built for that parent
        // type.
        View root = inflater.inflate(R.layout.feed_recognition, parent, false);
        // With attachToParent true, parent must not be null because addView is called on it.
        // Passing false leaves attaching to the caller, as a RecyclerView holder requires.
        if (attachToParent) parent.addView(root);
        return new FeedRecognitionBinding(root);
    }

    /** The award block: its name, description, recipients, the hub message and the value and expertise labels. */
    public static final class RewardLayout extends Part {
        public final View recognitionLayout;
        public final ImageView imgEdit;
        public final TextView awardName;
        public final TextView awardDescription;
        public final View recognitionPeople;
        public final LinearLayout peopleContainer;
        public final TextView recognitionMessage;
        public final FlexBoxLayout flexLabels;
        /** The award shown. */
        public AwardDetail awardDetail;

        /**
         * Package-private, so only the binding builds it, from the view found by
         * R.id.rewardLayout.
         */
        RewardLayout(View root) {
            super(root);
            recognitionLayout = root.findViewById(R.id.recognitionLayout);
            imgEdit = root.findViewById(R.id.imgEdit);
            awardName = root.findViewById(R.id.awardName);
            awardDescription = root.findViewById(R.id.awardDescription);
            recognitionPeople = root.findViewById(R.id.recognitionPeople);
            peopleContainer = root.findViewById(R.id.peopleContainer);
            recognitionMessage = root.findViewById(R.id.recognitionMessage);
            flexLabels = root.findViewById(R.id.flexLabels);
        }
    }

    /** The post's image grid: one tile, two tiles or three with a "+N" count, each with a play mark for videos. */
    public static final class ImagesLayout extends Part {
        /**
         * Each image view is paired by name with a Play view for the same slot, for example
         * firstImage with firstImagePlay.
         */
        public final ImageView singleImageView, singleImageViewPlay;
        public final View twoImagesParentView, threeImagesParentView;
        public final ImageView firstImage, firstImagePlay, secondImage, secondImagePlay;
        public final ImageView firstImageofthree, firstImageofthreePlay, secondImageofthree, secondImageofthreePlay, thirdImage, thirdImagePlay;
        public final TextView imageCount;

        /**
         * Fifteen lookups under the images block: the single image, the two- and three-image
         * containers, their images with play marks, and the count text.
         */
        ImagesLayout(View root) {
            super(root);
            singleImageView = root.findViewById(R.id.singleImageView);
            singleImageViewPlay = root.findViewById(R.id.singleImageViewPlay);
            twoImagesParentView = root.findViewById(R.id.twoImagesParentView);
            threeImagesParentView = root.findViewById(R.id.threeImagesParentView);
            firstImage = root.findViewById(R.id.firstImage);
            firstImagePlay = root.findViewById(R.id.firstImagePlay);
            secondImage = root.findViewById(R.id.secondImage);
            secondImagePlay = root.findViewById(R.id.secondImagePlay);
            firstImageofthree = root.findViewById(R.id.firstImageofthree);
            firstImageofthreePlay = root.findViewById(R.id.firstImageofthreePlay);
            secondImageofthree = root.findViewById(R.id.secondImageofthree);
            secondImageofthreePlay = root.findViewById(R.id.secondImageofthreePlay);
            thirdImage = root.findViewById(R.id.thirdImage);
            thirdImagePlay = root.findViewById(R.id.thirdImagePlay);
            imageCount = root.findViewById(R.id.imageCount);
        }
    }

    /** The post's other files, listed. */
    public static final class FileLayout extends Part {
        /**
         * The only view of the files block; this class attaches no adapter or layout manager to
         * it.
         */
        public final RecyclerView filesRecyclerView;

        FileLayout(View root) {
            super(root);
            filesRecyclerView = root.findViewById(R.id.filesRecyclerView);
        }
    }

    /** An included part of the row, shown or hidden whole through its root. */
    public abstract static class Part {
        private final View root;

        Part(View root) {
            this.root = root;
        }

        /**
         * Returns the included block's root, not the row. FeedRecognitionBinding.getRoot returns
         * the whole row, while this returns just the award, image or file block.
         */
        public View getRoot() {
            return root;
        }
    }
}
