/*
 * Holds the views of one comment row together with the comment and the callback it shows.
 * Subclasses store these through setItem and setCallback, and setVariable dispatches to those two
 * setters by type.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso

/** Binding of award_comments_row: one comment on an award, its author, date, likes and more-options button. */
abstract class BaseCommentItemBinding(
    component: DataBindingComponent?, root: View,
    @JvmField val clRoot: ConstraintLayout,
    @JvmField val txtLikeCount: CustomTextView_Regular,
    @JvmField val txtLike: CustomTextView_Semibold,
    @JvmField val imgLike: ImageView,
    @JvmField val imgProfile: CircleImageView,
    @JvmField val txtDate: CustomTextView_Regular,
    @JvmField val txtPeopleMessage: CustomTextView_Regular,
    @JvmField val txtUserName: CustomTextView_Semibold
) : ViewDataBinding(component, root, 0) {
    /**
     * Found by id on the root rather than passed in, so the layout must contain a view with id
     * moreOptionsButton; if it is missing, construction fails on this non-null property.
     */
    @JvmField val moreOptionsButton: View = root.findViewById(R.id.moreOptionsButton)
    @JvmField var mItem: CommentItem? = null
    @JvmField var mCallback: IActivityListCallback? = null
    @JvmField var mImageLoader: Picasso? = null

    abstract fun setItem(item: CommentItem?)
    abstract fun setCallback(Callback: IActivityListCallback?)

    /**
     * Dispatches on the value's type, not on variableId: a CommentItem goes to setItem, an
     * IActivityListCallback to setCallback, and anything else, null included, returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = when (variable) {
        is CommentItem -> { setItem(variable); true }
        is IActivityListCallback -> { setCallback(variable); true }
        else -> false
    }
}
