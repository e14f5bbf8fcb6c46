/*
 * Binds one comment row. It shows the author's name and profile picture, a localized "date at
 * time" string and a like count with its color, and it sends taps on the picture or the name to
 * the callback's openProfileScreen. Each setter stores its value, ORs a bit into mDirtyFlags under
 * this object's lock and asks for a rebind. executeBindings later takes and clears those bits,
 * then updates only the views whose masks they hit. The invalidateAll call in init sets the bit
 * that forces the first full bind and attaches the click listeners.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.application.BaseApplication
import resources.DrawableLoader
import theme.ThemeUtils
import app.time.TimeZoneUtils
import app.util2.LocaleHelper
import app.helpers.AppUtils as BindingAdapters
import com.google.android.material.datepicker.z_2
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.generated.callback.OnClickListener
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.model.recognition_hub.Likes
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date

class CommentItemBinding
private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    BaseCommentItemBinding(
        bindingComponent, root, bindings[0] as ConstraintLayout,
        bindings[5] as CustomTextView_Regular,
        bindings[4] as CustomTextView_Semibold, bindings[3] as ImageView,
        bindings[1] as CircleImageView,
        bindings[6] as CustomTextView_Regular,
        bindings[8] as CustomTextView_Regular,
        bindings[2] as CustomTextView_Semibold
    ),
    OnClickListener.Listener {

    // Holds the pending-change bits, which executeBindings reads and clears under this object's
    // lock. Starting at -1 sets every bit, so the binding counts as pending until invalidateAll in
    // init narrows it to bit 8.
    var mDirtyFlags: Long = -1
    // These listeners are attached to the name text and the profile image on a full bind. Init
    // builds them from this binding and the ids 2 and 1, which are the same ids
    // _internalCallbackOnClick matches.
    val nameClickListener: z_2
    val profileClickListener: z_2

    // mapBindings collects 11 view slots from the inflated root, using sViewsWithIds for the views
    // listed there, and the private constructor casts each slot to its view type.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        mapBindings(bindingComponent, root, 11, null, sViewsWithIds)
    )

    // Bit 1 falls inside both the 13 and 9 masks in executeBindings, so a new item refreshes every
    // text, the like state and the profile image.
    override fun setItem(item: CommentItem?) {
        mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(116)
        requestRebind()
    }

    // Bit 2 is in neither mask that executeBindings checks, so a new callback redraws nothing; the
    // callback is only read when a click arrives.
    override fun setCallback(Callback: IActivityListCallback?) {
        mCallback = Callback
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(25)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // Replaces the pending bits instead of adding to them. Bit 8 alone satisfies the 9 and 13
    // masks, and it is the only bit that attaches the click listeners.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8
        }
        requestRebind()
    }

    // No observable fields are bound here, so a field change never triggers a rebind.
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        // Both the profile image (1) and the user name (2) open the author's profile
        if (sourceId == 1 || sourceId == 2) {
            // Copies the fields into locals, then stops without action if the callback, item or
            // user is null.
            val item = mItem
            val callback = mCallback
            if (callback != null) {
                if (item != null) {
                    val user = item.user
                    if (user != null) {
                        val peopleId = user.peopleId
                        callback.openProfileScreen(peopleId!!)
                    }
                }
            }
        }
    }

    public override fun executeBindings() {
        var flags: Long
        var user: PeopleItem? = null
        var imageUrl: String? = null
        var likeCount: String? = null
        var likeColor = 0
        var isItemLiked = false
        var dateText: String? = null
        var visibilityLikeCount = 0
        var visibilityLikeIcon = 0
        var userName: String? = null

        // Taking and clearing the bits in one locked step means a change made during this pass
        // schedules a new pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        val imgLoader = mImageLoader

        // Mask 13 covers bits 1, 4 and 8 and gates the user, the image URL and the profile image
        // load. The texts and the like state need bit 1 or 8, which is mask 9.
        if ((flags and 13L) != 0L) {
            if (item != null) {
                user = item.user
            }
            if (user != null) {
                imageUrl = user.img
            }
            if ((flags and 9L) != 0L && user != null) {
                userName = user.name
            }

            if ((flags and 9L) != 0L) {
                var createdAt: String? = null
                var likes: Likes? = null
                if (item != null) {
                    createdAt = item.createdAt
                    likes = item.likes
                }
                flags = flags or 16

                val context = root.context
                // The parser treats 'Z' as a literal and parses in its own time zone. The parsed
                // time is then shifted by TimeZoneUtils.getUtcOffset() milliseconds before
                // formatting.
                val simpleDateFormat = SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    LocaleHelper.getLocale(BaseApplication.instance)
                )
                dateText = try {
                    val date = simpleDateFormat.parse(createdAt)
                    val localDate = Date(date.time + TimeZoneUtils.getUtcOffset())
                    val dateFormat = SimpleDateFormat("dd MMM, yyyy", LocaleHelper.getLocale(BaseApplication.instance))
                    val dateFormatTime = SimpleDateFormat("h:mmaa", LocaleHelper.getLocale(BaseApplication.instance))
                    val symbols = DateFormatSymbols(LocaleHelper.getLocale(BaseApplication.instance))
                    // The am/pm markers come from the app's string resources, so "h:mmaa" prints,
                    // for example, 3:05 followed directly by the localized marker with no space.
                    symbols.setAmPmStrings(arrayOf(context.getString(R.string.am), context.getString(R.string.pm)))
                    dateFormatTime.setDateFormatSymbols(symbols)
                    context.getString(
                        R.string.recognition_hub_award_comments_date_at_time,
                        dateFormat.format(localDate),
                        dateFormatTime.format(localDate)
                    )
                } catch (ex: Exception) {
                    // A null createdAt or a parse failure is logged and leaves the date text
                    // empty, so the rest of the bind still runs.
                    ex.printStackTrace()
                    okio.v.G(ex)
                    ""
                }

                var liked: Boolean? = null
                var count: Int? = null
                if (likes != null) {
                    liked = likes.liked
                    count = likes.count
                }

                // safeUnbox turns a missing like state into false and a missing count into 0.
                isItemLiked = safeUnbox(liked)
                val likeCount2 = safeUnbox(count)

                if (isItemLiked) {
                    flags = flags or 512
                } else {
                    flags = flags or 256
                }

                // The count text stays null when likes is absent, but the count view's visibility
                // is still decided from the unboxed 0.
                likeCount = count?.toString()

                val hasLikes = safeUnbox(likeCount2 > 0)
                if (hasLikes) {
                    flags = flags or 128
                } else {
                    flags = flags or 64
                }

                // The like icon is set to GONE on every bind. The count view shows (0) only for a
                // positive count: 3 likes shows "3", while 0 likes hides the view.
                visibilityLikeIcon = 8
                visibilityLikeCount = if (hasLikes) 0 else 8
            }
        }

        // Bit 512 was set above only for a liked item, so the theme color is fetched only in that
        // case; an unliked item uses the black_60 resource color.
        val likedColor = if ((flags and 0x200L) != 0L) ThemeUtils.getThemeColor() else 0
        if ((flags and 9L) != 0L) {
            likeColor = if (isItemLiked) likedColor else getColorFromResource(txtLike, R.color.black_60)
        }
        if ((flags and 9L) != 0L) {
            TextViewBindingAdapter.setText(txtLikeCount, likeCount)
            txtLikeCount.setVisibility(visibilityLikeCount)
            txtLike.setTextColor(likeColor)
            imgLike.setVisibility(visibilityLikeIcon)
            TextViewBindingAdapter.setText(txtDate, dateText)
            TextViewBindingAdapter.setText(txtUserName, userName)
        }
        // The listeners are attached only when bit 8 is set, which happens after invalidateAll,
        // not on every item change.
        if ((flags and 8L) != 0L) {
            imgProfile.setOnClickListener(profileClickListener)
            txtUserName.setOnClickListener(nameClickListener)
        }
        // Loads the author image with the grey color and the grey placeholder drawable. imageUrl
        // is null when the item or its user is missing, and the null is passed on to
        // loadProfileImage.
        if ((flags and 13L) != 0L) {
            BindingAdapters.loadProfileImage(
                imgProfile, imageUrl, imgLoader, getColorFromResource(
                    imgProfile,
                    R.color.systemgrey2
                ), DrawableLoader.getDrawable(imgProfile.context, R.drawable.profile_redesign_placeholder_grey)
            )
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        /**
         * These ids fill slots 7 to 10 of the bindings array; slot 8 is the message text that the
         * constructor passes to the base class.
         */
        init {
            sViewsWithIds.put(R.id.backgroundLayout, 7)
            sViewsWithIds.put(R.id.txtPeopleMessage, 8)
            sViewsWithIds.put(R.id.likeDateParentLayout, 9)
            sViewsWithIds.put(R.id.seperatorLike, 10)
        }
    }

    // Clears the tags that mapBindings used to find views, except imgLike, which gets a string tag
    // from resources. It then registers this binding on the root and forces the first full bind.
    init {
        clRoot.tag = null
        txtLikeCount.tag = null
        txtLike.tag = null
        val imgLike = this.imgLike
        imgLike.tag = imgLike.resources.getString(R.string.accessibility)
        imgProfile.tag = null
        txtDate.tag = null
        txtUserName.tag = null
        root.setTag(R.id.dataBinding, this)
        nameClickListener = z_2(this, 2, 1)
        profileClickListener = z_2(this, 1, 1)
        invalidateAll()
    }

    // Makes requestRebind public without changing its behavior.
    public override fun requestRebind() = super.requestRebind()
}
