/*
 * Click handler for a ContentTabActivity: action 0 finishes the activity, and any other action
 * value calls reload(false) on it.
 */
package app.contenttab

import android.view.View
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity

class ContentTabClickListener(
    val activity: ContentTabActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.reload(false)
            }
        }
    }
}
