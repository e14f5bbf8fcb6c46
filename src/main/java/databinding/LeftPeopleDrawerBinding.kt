/*
 * Data binding for the left people drawer: inflate builds it with no parent, the root itself is
 * the DrawerLayout, and mapped views 1 to 3 become the content pieces. Setting primaryColor
 * repaints the header strip at once; nothing else is bound.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.ViewDataBinding
import androidx.drawerlayout.widget.DrawerLayout
import com.simpplr.cb.softbanksbgi.R

/** Binding of left_people_drawer: the people drawer beside the screen's content, its top strip in the brand colour. */
class LeftPeopleDrawerBinding private constructor(root: View, views: Array<Any?>) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * The root is cast directly, so the layout's top element must be a DrawerLayout or
     * construction throws ClassCastException.
     */
    @JvmField val drawerLayout = root as DrawerLayout
    @JvmField val coordinateLayout = views[1] as CoordinatorLayout
    @JvmField val leftPeopleDrawerContent = views[2] as LinearLayout
    private val headerStrip = views[3] as View

    /**
     * Starts at 0 without painting; the strip keeps its layout colour until the first assignment.
     */
    var primaryColor: Int = 0
        set(value) {
            field = value
            headerStrip.setBackgroundColor(value)
        }

    init {
        for (v in views) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LeftPeopleDrawerBinding {
            val root = inflater.inflate(R.layout.left_people_drawer, null, false)
            return LeftPeopleDrawerBinding(root, mapBindings(null, root, 4, null, null))
        }
    }
}
