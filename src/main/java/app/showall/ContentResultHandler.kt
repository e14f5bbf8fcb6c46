/*
 * Handles the result for a ContentFragment. Kind 0 treats the value as a list and loads it into
 * the adapter. Any other kind treats it as a Throwable and shows a connection error dialog.
 */
package app.showall

import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import java.util.ArrayList

class ContentResultHandler(
    private val fragment: ContentFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(t: Any?) {
        when(kind){
            0 ->
            {
                (t as ArrayList<*>?)?.run {
                    // A null list is skipped, so the adapter keeps its current items.
                    fragment.adapter?.setItems(this)
                }
            }

            else ->
            {
                fragment.context?.run {
                    FeedDialogs.getInstance().showConnectionErrorDialog(this, t as Throwable?)
                }
            }
        }
    }
}
