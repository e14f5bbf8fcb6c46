/*
 * Handles the result for a PageListingFragment. Kind 0 hands the list to the adapter. Any other
 * kind reports the Throwable through a connection error dialog.
 */
package app.showall

import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import java.util.ArrayList

class PageListingResultHandler(
    private val fragment: PageListingFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(kind){
            0 ->
            {
                (t as ArrayList<*>?)?.run {
                    // A null list leaves the adapter's current items in place.
                    fragment.adapter?.setItems(this)
                }
            }
            else ->
            {
                // Without a context the error is dropped silently.
                fragment.context?.run {
                    FeedDialogs.getInstance().showConnectionErrorDialog(this, t as Throwable?)
                }
            }
        }
    }
}
