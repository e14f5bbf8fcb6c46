/*
 * A RecyclerView holder that exposes the site about row's SiteAboutBinding to its adapter.
 */
package sitedetail.viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.SiteAboutBinding

class SiteAboutViewHolder(val binding : SiteAboutBinding) : RecyclerView.ViewHolder(binding.root) {
}
