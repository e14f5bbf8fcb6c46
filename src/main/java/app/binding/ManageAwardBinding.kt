/*
 * Base for a managed-award row binding. A subclass either calls the secondary constructor, which
 * stores the fifteen row views, or calls the primary one and assigns them itself. setVariable
 * routes an item or an image loader to open setters that do nothing here, so a subclass must
 * override them for either value to have any effect.
 */
package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.squareup.picasso.Picasso

/** Binding of a managed-award row; ManageAwardViewHolder shows its root. */
abstract class ManageAwardBinding(bindingComponent: Any?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount) {
    /**
     * These stay unset after the primary constructor; the first read of one still unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imgBackground: ImageView
    lateinit var imgAwardIcon: ImageView
    lateinit var btnAction: CustomTextView_Semibold
    lateinit var clMessage: ConstraintLayout
    lateinit var clRoot: ConstraintLayout
    lateinit var peopleContainer: FrameLayout
    lateinit var imgAuthor: CircleImageView
    lateinit var txtDateRange: CustomTextView_Regular
    lateinit var txtAwardName: CustomTextView_Semibold
    lateinit var txtStatus: CustomTextView_Regular
    lateinit var txtNominatePeople: CustomTextView_Regular
    lateinit var txtPeopleMessage: CustomTextView_Regular
    lateinit var txtAuthorName: CustomTextView_Semibold
    lateinit var userImageAndNameGroup: Group
    lateinit var viewGroup: Group
    /**
     * Nothing in this class assigns these; the base setters leave them null.
     */
    @JvmField var mDelegateItem: DelegateItem? = null
    @JvmField var mImageLoader: Picasso? = null

    /** The recognition_hub_manage_award_item row's views (DelegateItemBinding). */
    constructor(
        component: Any?, root: View, imgBackground: ImageView, imgAwardIcon: ImageView, btnAction: CustomTextView_Semibold,
        clMessage: ConstraintLayout, clRoot: ConstraintLayout, peopleContainer: FrameLayout, imgAuthor: CircleImageView,
        txtDateRange: CustomTextView_Regular, txtAwardName: CustomTextView_Semibold, txtStatus: CustomTextView_Regular,
        txtNominatePeople: CustomTextView_Regular, txtPeopleMessage: CustomTextView_Regular, txtAuthorName: CustomTextView_Semibold,
        userImageAndNameGroup: Group, viewGroup: Group
    ) : this(component, root, 0) {
        // The delegation to the primary constructor, with no observable fields, runs first. Only
        // then is each argument stored in the field of the same name.
        this.imgBackground = imgBackground; this.imgAwardIcon = imgAwardIcon; this.btnAction = btnAction
        this.clMessage = clMessage; this.clRoot = clRoot; this.peopleContainer = peopleContainer; this.imgAuthor = imgAuthor
        this.txtDateRange = txtDateRange; this.txtAwardName = txtAwardName; this.txtStatus = txtStatus
        this.txtNominatePeople = txtNominatePeople; this.txtPeopleMessage = txtPeopleMessage; this.txtAuthorName = txtAuthorName
        this.userImageAndNameGroup = userImageAndNameGroup; this.viewGroup = viewGroup
    }

    /**
     * setVariable returns true for these types even though these defaults ignore the value.
     */
    open fun setDelegateItem(delegateItem: DelegateItem?) {}
    open fun setImageLoader(imageLoader: Picasso?) {}

    /**
     * Chooses by the value's runtime type and ignores variableId. A Picasso sent under any id
     * reaches setImageLoader and returns true, while null or any other type returns false without
     * a call.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = when (variable) {
        is DelegateItem -> { setDelegateItem(variable); true }
        is Picasso -> { setImageLoader(variable); true }
        else -> false
    }
}
