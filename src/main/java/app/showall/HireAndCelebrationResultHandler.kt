/*
 * Handles the result for a HireAndCelebrationFragment. Kind 0 shows a connection error dialog for
 * the Throwable. Any other kind may reload the adapter.
 */
package app.showall

import app.feed.FeedDialogs
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment

class HireAndCelebrationResultHandler(
    private val fragment: HireAndCelebrationFragment,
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

                // Only an explicit true triggers refresh. False or null leaves the list unchanged.
                if ((t as Boolean?) == true) fragment.adapter?.refresh()
            }
        }
    }
}
