/*
 * Binds one delegate row: award name and icon, author name and picture, a status text, and the
 * award's open period shown as a month or a month range. It also gives the image background and
 * the action button the theme color. setDelegateItem and setImageLoader each OR their own bit into
 * mDirtyFlags and request a rebind, while invalidateAll sets bit 16 for a full bind.
 * executeBindings takes and clears the bits, derives values only for the masks they hit, and then
 * writes to the views. As a result, a new image loader reloads the images without reformatting any
 * text.
 */
package app.binding

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import app.application.BaseApplication
import app.home.ResponseUtils
import resources.DrawableLoader
import theme.ThemeUtils
import app.util2.LocaleHelper
import app.util3.AppUtils
import app.helpers.AppUtils as BindingAdapters
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class DelegateItemBinding
private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ManageAwardBinding(
        bindingComponent, root, bindings[4] as ImageView,
        bindings[1] as ImageView, bindings[8] as CustomTextView_Semibold,
        bindings[15] as ConstraintLayout, bindings[0] as ConstraintLayout,
        bindings[12] as FrameLayout, bindings[6] as CircleImageView, bindings[3] as CustomTextView_Regular,
        bindings[2] as CustomTextView_Semibold, bindings[5] as CustomTextView_Regular,
        bindings[11] as CustomTextView_Regular,
        bindings[16] as CustomTextView_Regular,
        bindings[7] as CustomTextView_Semibold,
        bindings[17] as Group,
        bindings[19] as Group
    ) {
    // Pending bits are 1 for the item, 8 for the image loader and 16 for full invalidation. The
    // starting value of -1 marks everything pending until init calls invalidateAll.
    var mDirtyFlags: Long = -1

    // mapBindings collects 20 view slots from the root, using sViewsWithIds for the listed views,
    // and the private constructor casts them to their view types.
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root,
        mapBindings(bindingComponent, root, 20, null, sViewsWithIds)
    )

    // Clears the tags that mapBindings used and registers this binding on the root, then forces
    // the first full bind.
    init {
        imgBackground.tag = null
        imgAwardIcon.tag = null
        btnAction.tag = null
        clRoot.tag = null
        imgAuthor.tag = null
        txtDateRange.tag = null
        txtAwardName.tag = null
        txtStatus.tag = null
        txtAuthorName.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    // Bit 1 lies in both mask 17 and mask 25, so a new item reformats every text and reloads both
    // images.
    override fun setDelegateItem(delegateItem: DelegateItem?) {
        mDelegateItem = delegateItem
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(116)
        requestRebind()
    }

    // Bit 8 is only in mask 25, so the icon and the author picture reload with the new loader
    // while the texts stay as they are.
    override fun setImageLoader(imageLoader: Picasso?) {
        mImageLoader = imageLoader
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 8
        }
        notifyPropertyChanged(146)
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    // Sets only bit 16. It falls in both masks, and it is the only bit that rebuilds the button
    // shape and the background tints.
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    public override fun executeBindings() {
        var flags: Long
        var color = 0
        var status: String? = null
        var dateRange: String? = null
        var showDefaultIcon: Boolean? = null
        var awardName: String? = null
        var nameIsNull = false
        var imgUrl: String? = null
        var name: String? = null
        var hasDefaultIcon = false
        var hasIconUrl = false
        var shapeDrawable: GradientDrawable? = null
        var iconUrl: String? = null
        // Taking and clearing the bits in one locked step means a change made during this pass
        // schedules a new pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        var award: AwardItem? = null
        var people: PeopleItem? = null
        val delegateItem = mDelegateItem
        val imgLoader = mImageLoader
        if ((flags and 25L) != 0L) {
            // Mask 25 covers bits 1, 8 and 16. The theme color is read once here and used for the
            // icon, the tints and the button shape.
            color = ThemeUtils.getThemeColor()

            if ((flags and 17L) != 0L) {
                // Mask 17 (bits 1 and 16) gates all text work. dateRange starts empty, so a null
                // item yields blank text.
                dateRange = ""
                if (delegateItem != null) {
                    val opensAt = delegateItem.opensAt
                    val simpleDateFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                        LocaleHelper.getLocale(BaseApplication.instance)
                    )
                    // Monthly awards show a single month, others a month range with the years when they differ
                    if (delegateItem.frequency.equals("MONTHLY")) {
                        val simpleDateFormatMonthYearMonthly = SimpleDateFormat(
                            "MMMM, yyyy",
                            LocaleHelper.getLocale(BaseApplication.instance)
                        )
                        // A monthly award shows only the opening month, such as "March, " followed
                        // by the four-digit year. With no opensAt the text stays empty.
                        if (opensAt != null) {
                            dateRange = simpleDateFormatMonthYearMonthly.format(
                                simpleDateFormat.parse(opensAt) ?: Date()
                            )
                        }
                    } else {
                        val simpleDateFormatDate = SimpleDateFormat(
                            "MMM",
                            LocaleHelper.getLocale(BaseApplication.instance)
                        )
                        val simpleDateFormatMonthYear = SimpleDateFormat(
                            "-MMM, yyyy",
                            LocaleHelper.getLocale(BaseApplication.instance)
                        )
                        // A missing date defaults to the current time, so an item without closesAt
                        // shows a range ending in the current month.
                        var openDate = Date()
                        var closeDate = Date()
                        if (opensAt != null) {
                            openDate = simpleDateFormat.parse(opensAt) ?: Date()
                        }
                        if (delegateItem.closesAt != null) {
                            closeDate = simpleDateFormat.parse(delegateItem.closesAt) ?: Date()
                        }
                        val startCal = GregorianCalendar()
                        startCal.timeInMillis = openDate.time
                        val endCal = GregorianCalendar()
                        endCal.timeInMillis = closeDate.time
                        // Comparing calendar years picks the format. Across two years, the months
                        // are followed by both two-digit years joined by '/': a November open and
                        // a February close give "Nov-Feb, " then yy/yy. Within one year the result
                        // reads like "Mar-Jun, " plus the four-digit closing year.
                        if (startCal[Calendar.YEAR] != endCal[Calendar.YEAR]) {
                            val simpleDateFormatMonthYearDate = SimpleDateFormat(
                                "-MMM, ",
                                LocaleHelper.getLocale(BaseApplication.instance)
                            )
                            val simpleDateFormatYear = SimpleDateFormat(
                                "yy",
                                LocaleHelper.getLocale(BaseApplication.instance)
                            )
                            dateRange = (simpleDateFormatDate.format(openDate)
                                .toString() + simpleDateFormatMonthYearDate.format(closeDate) + simpleDateFormatYear.format(
                                openDate
                            ) + "/" +
                                    simpleDateFormatYear.format(closeDate))
                        } else {
                            dateRange =
                                simpleDateFormatDate.format(openDate).toString() + simpleDateFormatMonthYear.format(
                                    closeDate
                                )
                        }
                    }
                }
                // The status text comes from okio.v.t with this row's context and item, and it is
                // recomputed whenever the texts are.
                status = okio.v.t(root.context, delegateItem)
            }

            // award and author are read outside mask 17 because the icon and the author image also
            // need them when only the image loader changed.
            if (delegateItem != null) {
                award = delegateItem.award
                people = delegateItem.author
            }

            if ((flags and 17L) != 0L) {
                if (award != null) {
                    awardName = award.awardName
                }
                if (people != null) {
                    name = people.name
                }
                // A missing author name becomes an empty string further down, before it is written
                // to the text view.
                nameIsNull = name == null
                if (nameIsNull) {
                    flags = flags or 256
                } else {
                    flags = flags or 128
                }
            }

            if (award != null) {
                showDefaultIcon = award.isDefaultIcon
                iconUrl = award.awardIcon
            }
            if (people != null) {
                imgUrl = people.img
            }
            // A present default-icon flag is passed on unchanged, while a null one is treated as
            // false; a missing icon URL becomes an empty string below.
            hasDefaultIcon = showDefaultIcon != null
            hasIconUrl = iconUrl != null
            if (hasDefaultIcon) {
                flags = flags or 64
            } else {
                flags = flags or 32
            }
            if (hasIconUrl) {
                flags = flags or 1024
            } else {
                flags = flags or 512
            }

            // Only bit 16 builds the button background: a rectangle filled and stroked 1dp in the
            // theme color with 4dp corners, each size converted to pixels by dpToPxSystem.
            if ((flags and 16L) != 0L) {
                shapeDrawable = ResponseUtils.createGradientDrawable(0)
                shapeDrawable!!.setStroke(AppUtils.dpToPxSystem(1), color)
                shapeDrawable.setColor(color)
                shapeDrawable.setCornerRadius(AppUtils.dpToPxSystem(4).toFloat())
                shapeDrawable.setShape(GradientDrawable.RECTANGLE)
            }
        }
        var bindingVisibilityDefault: Boolean? = null
        if ((flags and 25L) != 0L) {
            bindingVisibilityDefault = if (hasDefaultIcon) showDefaultIcon else false
            if (!hasIconUrl) {
                iconUrl = ""
            }
        }
        if ((flags and 17L) != 0L) {
            if (nameIsNull) {
                name = ""
            }
        }
        if ((flags and 16L) != 0L) {
            // Background tint lists exist only from Lollipop on, so older builds get just the
            // shape background.
            if (ViewDataBinding.getBuildSdkInt() >= Build.VERSION_CODES.LOLLIPOP) {
                imgBackground.setBackgroundTintList(ColorStateList.valueOf(color))
                btnAction.setBackgroundTintList(ColorStateList.valueOf(color))
            }
            btnAction.setBackground(shapeDrawable)
        }
        if ((flags and 25L) != 0L) {
            // loadAwardIcon receives the icon URL, the default-icon flag, the theme color and the
            // loader. The author image gets the grey color and the grey placeholder.
            BindingAdapters.loadAwardIcon(imgAwardIcon, iconUrl, bindingVisibilityDefault, color, imgLoader)
            BindingAdapters.loadProfileImage(
                imgAuthor, imgUrl, imgLoader, getColorFromResource(
                    imgAuthor,
                    R.color.systemgrey2
                ), DrawableLoader.getDrawable(imgAuthor.context, R.drawable.profile_redesign_placeholder_grey)
            )
        }
        if ((flags and 17L) != 0L) {
            TextViewBindingAdapter.setText(txtDateRange, dateRange)
            TextViewBindingAdapter.setText(txtAwardName, awardName)
            TextViewBindingAdapter.setText(txtStatus, status)
            TextViewBindingAdapter.setText(txtAuthorName, name)
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // These ids fill slots 9 to 19. Slots 12, 15, 16, 17 and 19 are the container, message
            // layout, message text and two groups that the constructor casts.
            sViewsWithIds.put(R.id.clTop, 9)
            sViewsWithIds.put(R.id.separator1, 10)
            sViewsWithIds.put(R.id.txtNominatePeople, 11)
            sViewsWithIds.put(R.id.peopleContainer, 12)
            sViewsWithIds.put(R.id.divider, 13)
            sViewsWithIds.put(R.id.separator2, 14)
            sViewsWithIds.put(R.id.clMessage, 15)
            sViewsWithIds.put(R.id.txtPeopleMessage, 16)
            sViewsWithIds.put(R.id.userImageAndNameGroup, 17)
            sViewsWithIds.put(R.id.labelBarrier, 18)
            sViewsWithIds.put(R.id.viewGroup, 19)
        }
    }
}
