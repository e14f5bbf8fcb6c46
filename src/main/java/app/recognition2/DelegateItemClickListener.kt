/*
 * Opens one fixed DelegateItem through ThemeUtils.openDelegateItem with the activity given at
 * construction, whichever view was clicked.
 */
package app.recognition2

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import theme.ThemeUtils

class DelegateItemClickListener(
    private val kind: Int,
    private val context: FragmentActivity,
    private val delegateItem: DelegateItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ThemeUtils.openDelegateItem(context, delegateItem)
    }
}
