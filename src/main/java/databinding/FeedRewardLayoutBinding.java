/*
 * View binding for the reward area inside a feed post: it looks up the recognition block, edit
 * icon, badge and description texts, people container, company-value tick and flexbox of values by
 * id. The shown award is a public field that callers set. There is no inflate method; bind wraps a
 * view already in the hierarchy, as FeedContentBinding does for its rewardLayout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout;
import com.simpplr.cb.softbanksbgi.R;

/** View binding of layout/feed_reward_layout: a recognition post's award, its recipients and its company values. */
public final class FeedRewardLayoutBinding implements ViewBinding {
    private final View root;
    public final View recognitionLayout;
    public final ImageView imgEdit;
    public final TextView tvRecognitionBadge;
    public final TextView txtRecognitionDesc;
    public final LinearLayout peopleContainer;
    public final ImageView ivSentByCompanyValueImageTick;
    public final FlexBoxLayout flexboxLayoutDorlaZa;
    /** The award shown. */
    public AwardDetail award;

    private FeedRewardLayoutBinding(View root) {
        this.root = root;
        recognitionLayout = root.findViewById(R.id.recognitionLayout);
        imgEdit = root.findViewById(R.id.imgEdit);
        tvRecognitionBadge = root.findViewById(R.id.tvRecognitionBadge);
        txtRecognitionDesc = root.findViewById(R.id.txtRecognitionDesc);
        peopleContainer = root.findViewById(R.id.peopleContainer);
        ivSentByCompanyValueImageTick = root.findViewById(R.id.ivSentByCompanyValueImageTick);
        flexboxLayoutDorlaZa = root.findViewById(R.id.flexboxLayoutDorlaZa);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * No null check: a null root fails at the first findViewById in the constructor.
     */
    public static FeedRewardLayoutBinding bind(View root) {
        return new FeedRewardLayoutBinding(root);
    }
}
