/*
 * Wraps a tab strip over a ViewPager2; setting themeColors stores the colour and applies it at
 * once to the tab indicator and the selected label.
 */
package app.binding

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/** Binding of recognition_hub_tab_layout: tabs over a pager; themeColors colours the selected tab. */
abstract class DelegateAwardTabLayoutBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2
) : ViewDataBinding(component, root, localFieldCount) {
    var themeColors: Int = 0
        set(value) {
            field = value
            tabLayout.setSelectedTabIndicatorColor(value)
            // Unselected tabs keep the fixed colour 0xFF616161 whatever the theme; only the
            // selected label follows the value.
            tabLayout.setTabTextColors(0xFF616161.toInt(), value)
        }
}
