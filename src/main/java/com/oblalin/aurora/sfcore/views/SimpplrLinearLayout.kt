/*
 * Makes a LinearLayout describe itself to accessibility services based on its view tag. The tags
 * "likedAdded" and "likedempty", or the localized R.string.accessibility text, make it report as a
 * Button. The two like tags also label its click action as unlike or like. The tag is read on
 * every query, so changing it changes what is announced.
 */
package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.LinearLayout
import com.simpplr.cb.softbanksbgi.R

class SimpplrLinearLayout : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The tag is compared with == (equals), so only a String tag with exactly matching text
     * selects Button; a null or any other tag keeps the LinearLayout class name from super.
     */
    override fun getAccessibilityClassName(): CharSequence {

        var clazzName: CharSequence = ""
        if (tag == null)
            clazzName = super.getAccessibilityClassName()
        else if (tag == "likedAdded" || tag == "likedempty"
            || tag == context.getString(R.string.accessibility)
        ) {
            clazzName = Button::class.java.name
        } else {
            clazzName = super.getAccessibilityClassName()
        }
        return clazzName
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (tag != null) {
            // likedAdded gets a click action labelled unlike and likedempty one labelled like; the
            // R.string.accessibility tag is announced as a Button but gets no custom label.
            if (tag == "likedAdded") {
                info?.addAction(
                    AccessibilityNodeInfo.AccessibilityAction(
                        AccessibilityNodeInfo.ACTION_CLICK,
                        context.getString(R.string.accessibility_unlike)
                    )
                )
            } else {
                if (tag == "likedempty") {
                    info?.addAction(
                        AccessibilityNodeInfo.AccessibilityAction(
                            AccessibilityNodeInfo.ACTION_CLICK,
                            context.getString(
                                R.string.accessibility_like
                            )
                        )
                    )
                }
            }
        }
    }

}
