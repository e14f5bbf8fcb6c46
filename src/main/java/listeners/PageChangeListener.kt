package listeners

import androidx.viewpager.widget.ViewPager
import app.analytics.AnalyticsManager2
import com.oblalin.aurora.OnboradingActivity
import com.simpplr.cb.softbanksbgi.R

/** Page changes of a pager; kind 0 is the onboarding tutorial: moves the selected dot and records the page shown. */
class PageChangeListener(private val target: Any, private val kind: Int) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        if (kind == 0) {
            val activity = target as OnboradingActivity
            activity.ivArrayDotsPager.forEachIndexed { i, dot ->
                dot.setImageResource(if (i == position) R.drawable.tab_selected else R.drawable.tab_unselected)
            }
            // Screens are counted from 1, as the first one is recorded as "screen1".
            AnalyticsManager2.trackScreen("screen" + (position + 1))
        }
    }
}
