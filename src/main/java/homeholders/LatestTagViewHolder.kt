package homeholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.home.SiteMembershipViewModel
import bindings.SfLatestTagLayoutBinding

/** The site row of a b1 site dashboard: favourite, follow and membership. */
class LatestTagViewHolder(val binding: SfLatestTagLayoutBinding, val context: Context, val siteActions: SiteMembershipViewModel?) :
    RecyclerView.ViewHolder(binding.root)
