/*
 * Wraps the root view of a SearchItemBinding as a RecyclerView row and keeps the click listener,
 * context, nullable Picasso loader, select-mode flag and IMAGESELECT value as public properties.
 */
package search.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SearchItemBinding

/**
 * parentView is only a constructor parameter, not a property, so the holder does not keep it.
 */
class SearchResultViewHolder(
    val binding: SearchItemBinding,
    val clickListener: IRecyclerViewClickListener<*>,
    val context: Context,
    val imageLoader: Picasso?,
    parentView: RecyclerView,
    val selectModeEnabled: Boolean,
    val IMAGESELECT: Int
) : RecyclerView.ViewHolder(binding.root)
