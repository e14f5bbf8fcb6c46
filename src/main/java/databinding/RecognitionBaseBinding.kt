/*
 * Exposes the awards screen's top bar and filter bar views and sets its title text. The public
 * constructor maps eight tagged slots, and the private one casts slots 1 to 7 into fields and then
 * clears the tags. Only the title setter writes to a view, and the back, close and apply controls
 * are left for callers to wire up.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/** Binding of activity_recognition_base: the awards screen's top bar (back, title, filter) and the filter bar (close, apply) over its container. */
class RecognitionBaseBinding private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    ViewDataBinding(component, root, 0) {
    @JvmField val topBarLayoutsection1 = b[1] as View
    @JvmField val ivBackArrow = b[2] as ImageView
    @JvmField val titleText = b[3] as TextView
    @JvmField val activityFilterLayout = b[4] as View
    @JvmField val filterTopBarLayout = b[5] as View
    @JvmField val ivClose = b[6] as ImageView
    @JvmField val btnApply = b[7] as TextView

    var title: String? = null
        set(value) {
            field = value
            // A null title shows an empty string rather than keeping the old text.
            titleText.text = value ?: ""
        }

    /**
     * Mapping runs before the primary constructor, so every field initialiser reads a filled
     * array.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 8, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    /**
     * No variables are declared, so no bindings are ever pending.
     */
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
