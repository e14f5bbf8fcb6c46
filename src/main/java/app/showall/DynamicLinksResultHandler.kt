/*
 * Handles the result for a DynamicLinksTileShowAllFragment. Kind 0 shows a connection error dialog
 * for a Throwable. Any other kind treats the value as the result list. This is the reverse of the
 * content handlers.
 */
package app.showall

import androidx.lifecycle.Lifecycle
import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicLinksTileShowAllFragment
import java.util.ArrayList

class DynamicLinksResultHandler(
    private val fragment: DynamicLinksTileShowAllFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(kind){
            0 ->
            {
                fragment.context?.run {
                    FeedDialogs.getInstance().showConnectionErrorDialog(this, t as Throwable?)
                }
            }
            else ->
            {
                val list = t as ArrayList<*>?
                // Only touch the views while the fragment is in the foreground
                if (fragment.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    // Both !! assertions throw NullPointerException if the binding or the list is
                    // null while resumed. When the fragment is not resumed, the spinner is left as
                    // is.
                    fragment.binding!!.swipeRefresh.isRefreshing = false
                    fragment.globalSearchAdapter?.setItems(list!!)
                }

            }
        }
    }
}
