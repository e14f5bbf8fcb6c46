package profile

import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileSocialAdapter.ItemClick
import feedback.adapter.FeedbackAdapter
import fields.ProfileField

/** Hands a click on a profile field row's action (kind 0) or value (kind 1) to the adapter's ItemClick. */
class ProfileFieldClickListener(private val adapter: FeedbackAdapter, private val position: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        (adapter.context as ItemClick).onItemClick(adapter.items[position] as ProfileField?, kind)
    }
}
