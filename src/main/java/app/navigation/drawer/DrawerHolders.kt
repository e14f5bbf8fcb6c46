package app.navigation.drawer

import androidx.recyclerview.widget.RecyclerView
import app.binding.EmptyViewBinding
import app.binding.ListViewItemRowBinding
import app.binding.NavigationDrawerFooterAppVersionBinding
import app.binding.NavigationDrawerFooterBinding
import app.binding.NavigationDrawerProfileBinding

/** The drawer's profile header. */
class ProfileViewHolder(val binding: NavigationDrawerProfileBinding) : RecyclerView.ViewHolder(binding.root)

/** A drawer item. */
class ListRowViewHolder(val binding: ListViewItemRowBinding) : RecyclerView.ViewHolder(binding.root)

/** A drawer footer link. */
class FooterViewHolder(val binding: NavigationDrawerFooterBinding) : RecyclerView.ViewHolder(binding.root)

/** The drawer's spacer. */
class EmptyViewHolder(val binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root)

/** The drawer's app version line. */
class AppVersionViewHolder(val binding: NavigationDrawerFooterAppVersionBinding) : RecyclerView.ViewHolder(binding.root)
