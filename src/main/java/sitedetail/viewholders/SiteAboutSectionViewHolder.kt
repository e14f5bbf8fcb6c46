/*
 * A RecyclerView holder that exposes one site about section row's SiteAboutSectionBinding.
 */
package sitedetail.viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.SiteAboutSectionBinding

class SiteAboutSectionViewHolder(val binding: SiteAboutSectionBinding) : RecyclerView.ViewHolder(binding.root)
