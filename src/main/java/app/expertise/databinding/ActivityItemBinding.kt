/*
 * Binds one recognition activity row, made of an activity item, an award detail, a click callback
 * and a Picasso instance, to its views. Each setter stores its value, ORs that value's bit into
 * mDirtyFlags under the object lock and calls o(). b() later takes and clears those bits and
 * refreshes only the views whose inputs changed. j() marks the 0x20 full-rebind bit, which is also
 * the only path that attaches click listeners and the theme colour. Clicks come back through
 * _internalCallbackOnClick and read the item and callback current at click time.
 */
package app.expertise.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.p_2
import com.google.android.material.datepicker.z_2
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.c0_2
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.recognition_hub.generated.callback.`OnClickListener$Listener`
import app.helpers.ValidationUtils
import app.util3.ImageBindings
import app.theme.ListUtils
import app.ui.DrawableLoader

/**
 * Each slot of bindings is cast to the view type the superclass expects at that position, and
 * slots 7 to 13 are the ones registered in viewIndexes, so the slot numbers and the casts must
 * change together.
 */
class ActivityItemBinding private constructor(
    component: DataBindingComponent,
    view: View,
    bindings: Array<Any?>
) : BindingBase(
    component,
    view,
    bindings[7] as ConstraintLayout,
    bindings[6] as CustomTextView_Semibold,
    bindings[3] as ConstraintLayout,
    bindings[12] as FlexBoxLayout,
    bindings[1] as ImageView,
    bindings[11] as FrameLayout,
    bindings[4] as CircleImageView,
    bindings[0] as ConstraintLayout,
    bindings[13] as CustomTextView_Regular,
    bindings[5] as CustomTextView_Semibold,
    bindings[9] as CustomTextView_Regular,
    bindings[10] as CustomTextView_Regular,
    bindings[8] as CustomTextView_Semibold,
    bindings[2] as CustomTextView_Semibold
), `OnClickListener$Listener` {

    /**
     * 14 is the slot count, covering indexes 0 through 13, that the primary constructor reads from
     * the returned array.
     */
    constructor(component: DataBindingComponent, view: View) :
        this(component, view, p_2.l(component, view, 14, null, viewIndexes))

    // Dirty bits: 0x1 item, 0x2 callback, 0x4 award, 0x8 picasso, 0x20 full rebind
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Created in init with 1 as its second argument, and _internalCallbackOnClick routes 1 to
     * opening the giver's profile.
     */
    @JvmField
    val avatarClickListener: z_2

    /**
     * Created with 3, the value _internalCallbackOnClick routes to callback.comment.
     */
    @JvmField
    val commentClickListener: z_2

    /**
     * Created with 2, which opens the giver's profile just as 1 does.
     */
    @JvmField
    val nameClickListener: z_2

    init {
        mboundView1.setTag(null)
        mboundView3.setTag(null)
        mboundView4.setTag(null)
        mboundView7.setTag(null)
        mboundView8.setTag(null)
        mboundView9.setTag(null)
        mboundView10.setTag(null)
        // Tags the root view with this binding under R.id.dataBinding, so the binding can be found
        // again from the view.
        view.setTag(R.id.dataBinding, this)
        avatarClickListener = z_2(this, 1, 2)
        commentClickListener = z_2(this, 3, 2)
        nameClickListener = z_2(this, 2, 2)
        // The listeners are assigned first because the rebind started here attaches them. j()
        // replaces the initial -1 with 0x20 alone, and every mask tested in b() includes 0x20, so
        // the first pass still refreshes every section.
        j()
    }

    /**
     * Reports pending work whenever any dirty bit, including the full-rebind bit, is still set.
     */
    override fun h(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Takes a snapshot of the flags and clears them under the lock. A setter that runs during this
     * pass sets a fresh bit, which survives for the next pass.
     */
    public override fun b() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val activityItem = mActivityItem
        val ad = mAward
        val picasso = mPicasso
        var hasAwardIcon = false
        var recipientsString: String? = null
        var messageVisibility = 0
        var giverName: String? = null
        var profileImage: String? = null
        // 0x29 is item, Picasso and full rebind, because the giver image depends on both the item
        // and the Picasso instance.
        if (dirtyFlags and 0x29L != 0L) {
            // 0x21 is item or full rebind, because the recipient text and message visibility
            // depend only on the item.
            if (dirtyFlags and 0x21L != 0L) {
                val recipients = activityItem?.recipients
                val recognitionMessage = activityItem?.message
                val context = e.context
                // Starts as an empty string, so a null list or a zero-size list leaves the
                // recipient line empty.
                recipientsString = ""
                if (recipients != null) {
                    // Names A and B give "A and B", where "and" is R.string.common_and, and A, B
                    // and C give "A, B and C". Five recipients A through E pass "A, B, C and 2" as
                    // the argument of R.string.recognition_other_plural.
                    when (recipients.size) {
                        0 -> {
                        }
                        // With a single recipient whose name is null, the empty string is kept.
                        1 -> recipientsString = recipients[0].name ?: recipientsString
                        2 -> {
                            val size = context.getString(R.string.common_and)
                            recipientsString =
                                recipients[0].name.toString() + " " + size + " " + recipients[1].name
                        }
                        3 -> {
                            val string =
                                context.getString(R.string.common_and)
                            recipientsString =
                                recipients[0].name.toString() + ", " + recipients[1].name + " " + string + " " + recipients[2].name
                        }
                        else -> {
                            val note: String = context.getString(
                                R.string.recognition_other_plural,
                                recipients[0].name.toString() + ", " + recipients[1].name + ", " + recipients[2].name + " " + context.getString(
                                    R.string.common_and
                                ) + " " + (recipients.size - 3)
                            )
                            recipientsString = note
                        }
                    }
                }
                val isDeliverMessage = ValidationUtils.isValidString(recognitionMessage)
                if (dirtyFlags and 0x21L != 0L) {
                    dirtyFlags = dirtyFlags or if (isDeliverMessage) 0x200L else 0x100L
                }
                // Without a valid message, the message container is removed with GONE rather than
                // left as blank space.
                messageVisibility = if (isDeliverMessage) View.VISIBLE else View.GONE
            }
            val giver = activityItem?.giver
            // On a Picasso-only change giverName stays null, but it is applied only under 0x21, so
            // the shown name is not cleared.
            giverName = if (dirtyFlags and 0x21L != 0L && giver != null) giver.name else null
            // Read under 0x29, so a new Picasso instance reloads the current giver's image.
            profileImage = giver?.img
        }
        var defaultIcon: Boolean? = null
        var awardIcon: String? = null
        // 0x24 is award or full rebind.
        if (dirtyFlags and 0x24L != 0L) {
            if (ad != null) {
                defaultIcon = ad.isDefaultIcon
                awardIcon = ad.awardIcon
            }
            if (awardIcon != null) {
                hasAwardIcon = true
            }
            dirtyFlags = dirtyFlags or if (hasAwardIcon) 0x80L else 0x40L
        }
        // When the award section is dirty but has no icon, the icon becomes an empty string. For
        // example, a null award passes "" with a null defaultIcon to setAwardIcon.
        val awardFlags = 0x24L and dirtyFlags
        if (awardFlags != 0L) {
            if (!hasAwardIcon) {
                awardIcon = ""
            }
        } else {
            awardIcon = null
        }
        // Listeners and the theme text colour are set only when 0x20 is set, which j() sets. The
        // setters alone never reattach them.
        if (dirtyFlags and 0x20L != 0L) {
            mboundView1.setOnClickListener(commentClickListener)
            mboundView1.setTextColor(ListUtils.getThemeColor())
            mboundView7.setOnClickListener(avatarClickListener)
            mboundView9.setOnClickListener(nameClickListener)
        }
        if (dirtyFlags and 0x21L != 0L) {
            mboundView3.visibility = messageVisibility
            okio.v.N(mboundView9, giverName)
            okio.v.N(mboundView10, recipientsString)
        }
        if (awardFlags != 0L) {
            ImageBindings.setAwardIcon(mboundView4, awardIcon, defaultIcon)
        }
        // The giver image is loaded with the current Picasso instance, the systemgrey2 colour
        // resource and the grey profile placeholder drawable.
        if (dirtyFlags and 0x29L != 0L) {
            val view = mboundView7
            val color = p_2.e(R.color.systemgrey2, view)
            val drawable = DrawableLoader.getDrawable(mboundView7.context, R.drawable.profile_redesign_placeholder_grey)
            ImageBindings.loader.loadProfileImage(view, profileImage, picasso, color, drawable)
        }
    }

    /**
     * Overwrites rather than ORs the flags, so only 0x20 is left. That bit alone makes b() refresh
     * every section.
     */
    override fun j() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        o()
    }

    override fun _internalCallbackOnClick(i: Int, view: View) {
        when (i) {
            // The avatar and name clicks do nothing unless the callback, the item and its giver
            // are all non-null.
            1, 2 -> {
                val recognitionTimeLineItem = mActivityItem
                val callback = mCallback
                if (callback != null && recognitionTimeLineItem != null) {
                    val item: PeopleItem? = recognitionTimeLineItem.giver
                    if (item != null) {
                        callback.openProfileScreen(item.peopleId)
                    }
                }
            }
            // The comment click needs only a callback, and the item may be passed as null.
            3 -> {
                val recognitionTimeLineItem = mActivityItem
                val callback = mCallback
                if (callback != null) {
                    callback.comment(recognitionTimeLineItem)
                }
            }
        }
    }

    /**
     * The field is written before the bit is set, so a b() that sees bit 4 reads the new award.
     */
    override fun setAwardDetail(awardDetail: AwardDetail?) {
        mAward = awardDetail
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        a(13)
        o()
    }

    override fun setCallback(callback: IActivityListCallback?) {
        mCallback = callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        a(25)
        o()
    }

    /**
     * Bit 1 drives the recipients, message, giver name and profile image sections in b().
     */
    override fun setActivityItem(activityItem: ActivityItem?) {
        mActivityItem = activityItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        a(116)
        o()
    }

    /**
     * Bit 8 only reloads the profile image.
     */
    override fun setPicasso(picasso: c0_2?) {
        mPicasso = picasso
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8L
        }
        a(146)
        o()
    }

    /**
     * Returns false for every field change, so nothing in this row is redrawn because of an
     * observed field.
     */
    public override fun m(fieldId: Int, propertyId: Int, obj: Any?): Boolean {
        return false
    }

    companion object {
        @JvmField
        val viewIndexes: SparseIntArray = SparseIntArray()

        /**
         * Maps view ids that carry no bound expression to binding slots 7 to 13, which the primary
         * constructor casts.
         */
        init {
            viewIndexes.put(R.id.awardTop, 7)
            viewIndexes.put(R.id.txtRecognitionTitle, 8)
            viewIndexes.put(R.id.txtRecognitionDate, 9)
            viewIndexes.put(R.id.txtRecognitionDesc, 10)
            viewIndexes.put(R.id.peopleContainer, 11)
            viewIndexes.put(R.id.flexboxLayout, 12)
            viewIndexes.put(R.id.txtPeopleMessage, 13)
        }
    }
}
