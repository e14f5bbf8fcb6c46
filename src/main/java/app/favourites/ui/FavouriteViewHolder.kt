package app.favourites.ui

import androidx.recyclerview.widget.o1_2
import app.databinding.FavouriteRowBinding

/**
 * Exposes the favourite row binding to the adapter's bind code.
 */
class FavouriteViewHolder(val binding: FavouriteRowBinding) : o1_2(binding.e)
