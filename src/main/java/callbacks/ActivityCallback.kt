package callbacks

import android.widget.Toast
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment

/**
 * The hub activity screen's observers: kind 0 takes a page load's outcome (the list shows the
 * loaded items, a failure its message), kind 1 the loading flag (the pull-to-refresh spinner).
 */
class ActivityCallback(val fragment: DraleLorActivityFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> when (value) {
                is Resource.Success<*> -> fragment.adapter?.submitList(ArrayList(fragment.viewModel.getActivityItems()))
                is Resource.Error<*> -> fragment.context?.let { Toast.makeText(it, value.message ?: "", Toast.LENGTH_SHORT).show() }
                else -> {}
            }
            else -> fragment.binding.swipeRefresh.isRefreshing = value == true
        }
    }
}
