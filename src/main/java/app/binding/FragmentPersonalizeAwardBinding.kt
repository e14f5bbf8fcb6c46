package app.binding

import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.ViewDataBinding

/** Binding of fragment_personalize_award: the personal message of a scheduled award, whether it repeats, and submit (enabled once a message is typed). */
abstract class FragmentPersonalizeAwardBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val scrollView: ScrollView,
    @JvmField val descriptionText: TextView,
    @JvmField val messageInput: EditText,
    @JvmField val repeatSwitch: SwitchCompat,
    @JvmField val publishDateText: TextView,
    @JvmField val submitButton: TextView
) : ViewDataBinding(component, root, localFieldCount) {
    @JvmField var mUserId: String? = null

    var hasMessage: Boolean = false
        set(value) {
            field = value
            submitButton.isEnabled = value
        }
}
