package app.binding

import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/** Binding of fragment_nominate_colleague: the award nominated for, the reason typed and the nominate button. */
abstract class FragmentNominateColleagueBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val awardName: TextView,
    @JvmField val messageInput: EditText,
    @JvmField val nominateButton: TextView,
    @JvmField val progress: ProgressBar
) : ViewDataBinding(component, root, localFieldCount) {
    @JvmField var mItem: DelegateItem? = null
}
