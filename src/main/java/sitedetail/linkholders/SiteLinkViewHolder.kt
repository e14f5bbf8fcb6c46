/*
 * Holds a site link row's binding so the adapter can reach its views.
 */
package sitedetail.linkholders

import androidx.recyclerview.widget.RecyclerView
import databinding.SiteLinkBinding

class SiteLinkViewHolder(val binding : SiteLinkBinding) : RecyclerView.ViewHolder(binding.root)
