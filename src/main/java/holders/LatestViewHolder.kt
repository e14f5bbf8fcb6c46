package holders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import bindings.LatestTagBinding
import sitefollow.SiteFollowListener

/** A site dashboard's site row (row 1): its favourite star and follow button; [callback] is the screen's context. */
class LatestViewHolder(val binding: LatestTagBinding, val callback: Context, val followListener: SiteFollowListener?) :
    RecyclerView.ViewHolder(binding.root)
