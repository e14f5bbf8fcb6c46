/*
 * Copies the text of a hub screen's message field into screen state on every edit. For kind 8, the
 * nomination fragment's own view model and its parent view model both get the text, and the
 * nominate button follows it. For kind 9, the award fragment's binding flag follows it. Any other
 * kind does nothing.
 */
package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import app.award.CollegueNominationViewModel
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import compose.ComposeViewModel

/** Follows the message typed on a hub screen: [kind] 8 the nomination reason, 9 the personal award message. */
class v2_2(private val target: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        when (kind) {
            8 -> {
                val fragment = target as NominateColleagueFragment
                (fragment.viewModelLazy.value as CollegueNominationViewModel).message = text
                (fragment.parentViewModelLazy.value as ComposeViewModel).message = text
                // Text of only spaces keeps nominate disabled. Kind 9 below uses isNotEmpty, so
                // spaces alone do count as a message there.
                fragment.binding.nominateButton.isEnabled = text.isNotBlank()
            }
            9 -> (target as PersonalizeAwardFragment).binding.hasMessage = text.isNotEmpty()
        }
    }
}
