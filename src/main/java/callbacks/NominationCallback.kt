package callbacks

import android.view.View
import android.widget.Toast
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.simpplr.cb.softbanksbgi.R
import compose.ComposeViewModel

/**
 * What the nominate screen does with each value it observes: [kind] 0 the compose flow's
 * navigation, 1 its award instance, 2 its nomination result, 3 the sending state, 4 the result of
 * the screen's own nomination.
 */
class NominationCallback(private val fragment: NominateColleagueFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> if (value == true) {
                val item = (fragment.parentViewModelLazy.value as ComposeViewModel).awardItemsLiveData.value
                fragment.awardListener.awardPostedDone(2, item ?: fragment.viewModel.delegateItem, true)
            }
            1 -> (value as DelegateItem?)?.let {
                fragment.viewModel.updateDelegate(it)
                fragment.binding.mItem = it
                fragment.binding.invalidateAll()
            }
            2, 4 -> when (value) {
                is Resource.Success<*> -> if (kind == 4) fragment.awardListener.awardPostedDone(2, fragment.viewModel.delegateItem, true)
                is Resource.Error<*> -> Toast.makeText(
                    fragment.requireContext(),
                    value.message ?: fragment.getString(R.string.error_something_went_wrong),
                    Toast.LENGTH_LONG
                ).show()
            }
            3 -> {
                val sending = value == true
                fragment.binding.progress.visibility = if (sending) View.VISIBLE else View.GONE
                fragment.binding.nominateButton.isEnabled = !sending && fragment.viewModel.message.isNotBlank()
            }
        }
    }
}
