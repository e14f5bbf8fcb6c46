/*
 * Holds a favourite row binding so its views are reachable during binding.
 */
package app.favourites.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.FavouriteRowBinding

class FavouriteViewHolder(val binding: FavouriteRowBinding) : RecyclerView.ViewHolder(binding.root)
