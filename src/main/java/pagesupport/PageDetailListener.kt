package pagesupport

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import com.simpplr.cb.softbanksbgi.R

/**
 * The page screen's album results (a changed album reloads the page) and its scrolling (the pull-to-refresh is
 * enabled again and stopped, and the pending-posts bar hidden).
 */
class PageDetailListener(private val fragment: PageDetailFragment) : ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && fragment.isAdded) fragment.fetchContentDetails(false)
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (fragment.findViewByIdCached(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout?)?.let {
            it.isEnabled = true
            it.isRefreshing = false
        }
        fragment.findViewByIdCached(R.id.snackbarTextView)?.visibility = View.GONE
    }
}
