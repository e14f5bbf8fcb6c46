package app.binding

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.squareup.picasso.Picasso

/**
 * Binding of fragment_recognition_hub_give_award_fragment: the award and its recipients, the message with its
 * mention suggestions, attach, when the award is published, and publish (enabled once a message is typed; the
 * progress takes its place while publishing).
 */
abstract class FragmentDraleLorGiveAwardFragmentBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val awardDetailLayout: DraleLorAwardLayoutBinding,
    @JvmField val editTextMsg: MentionEditText,
    @JvmField val labelList: RecyclerView,
    @JvmField val outlineButton: TextView,
    @JvmField val publishMessageText: TextView,
    @JvmField val publishButton: TextView,
    @JvmField val progress: ProgressBar
) : ViewDataBinding(component, root, localFieldCount) {
    var currentUser: PeopleItem? = null
    var picasso: Picasso? = null

    var awardData: DelegateItem? = null
        set(value) {
            field = value
            awardDetailLayout.awardName.text = value?.award?.awardName ?: ""
        }

    var showProgress: Boolean? = false
        set(value) {
            field = value
            progress.visibility = if (value == true) View.VISIBLE else View.GONE
            publishButton.visibility = if (value == true) View.INVISIBLE else View.VISIBLE
        }

    var hasMessage: Boolean? = false
        set(value) {
            field = value
            publishButton.isEnabled = value == true
            publishButton.alpha = if (value == true) 1f else 0.5f
        }

    /** Whether the award is flagged to be given (the award toggle). */
    @JvmField var awardFlag: Boolean? = null

    fun setAwardFlag(flag: Boolean?) {
        awardFlag = flag
    }
}
