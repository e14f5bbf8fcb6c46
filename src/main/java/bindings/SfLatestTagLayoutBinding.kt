package bindings

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.simpplr.cb.softbanksbgi.R

/** Binding of sf_latest_tag_layout (b1 site dashboard's site row): membership state, follow button and favourite star. */
class SfLatestTagLayoutBinding(component: DataBindingComponent?, root: View) : PlainBinding(component, root, 1) {
    @JvmField val membershipRequested: TextView = root.findViewById(R.id.membershipRequested)
    @JvmField val btnFollow: TextView = root.findViewById(R.id.btnFollow)
    @JvmField val favouriteLayout: View = root.findViewById(R.id.favouriteLayout)
    @JvmField val favouriteIcon: ImageView = root.findViewById(R.id.favouriteIcon)
}
