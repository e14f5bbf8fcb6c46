/*
 * Handles the result for a PageCategoryShowAllFragment. Kind 0 puts the result list into the
 * adapter. Any other kind shows a connection error dialog for the Throwable.
 */
package app.showall

import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import java.util.ArrayList

class PageCategoryResultHandler(
    private val fragment: PageCategoryShowAllFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(kind){
            0 ->
            {
                (t as ArrayList<*>?)?.run {
                    // A null result skips the update instead of clearing the adapter.
                    fragment.adapter?.setItems(this)
                }
            }
            else ->
            {

                // No dialog appears when the fragment has no context, as when it is not attached.
                fragment.context?.run {
                    FeedDialogs.getInstance().showConnectionErrorDialog(this, t as Throwable?)
                }
            }
        }
    }
}
