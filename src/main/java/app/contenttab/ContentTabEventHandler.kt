/*
 * Reacts to values passed to a ContentTabActivity, with kind choosing the reaction: kinds 0–2
 * refresh tabs once loaded, kind 3 drives the snackbar from ToggleFlags, and other kinds forward a
 * NetworkStateHolder to the UI thread.
 */
package app.contenttab

import app.callbacks.AuthService
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import app.core.NetworkStateHolder
import app.core.ToggleFlags
import app.feed.ViewUtils
import runnables.ActivityRunnable

class ContentTabEventHandler(
    val activity: ContentTabActivity,
    val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // A non-null value that is not an Int throws ClassCastException at this cast.
            0 -> refreshIfEnabled(p1 as Int?)
            1 -> refreshIfEnabled(p1 as Int?)
            2 -> refreshIfEnabled(p1 as Int?)
            3 -> {
                val category = p1 as ToggleFlags
                // Flags are tested in the order expanded, enabled, hidden, and only the first true
                // one acts; with none set, nothing changes.
                if (category.expanded) {
                    ContentTabActivity.hideSnackbar(activity)
                    AuthService.getInstance().reset()
                } else if (category.enabled) {
                    ViewUtils.show(activity.binding.snackbarTextView)
                } else if (category.hidden) {
                    ContentTabActivity.hideSnackbar(activity)
                }
            }
            else -> {
                val holder = p1 as NetworkStateHolder?
                activity.runOnUiThread(ActivityRunnable(2, holder, activity))
            }
        }
    }

    fun refreshIfEnabled(int: Int?) {
        if (activity.viewModel.tabsLoaded) {
            ContentTabActivity.refreshTabs(activity)
        }
    }
}
