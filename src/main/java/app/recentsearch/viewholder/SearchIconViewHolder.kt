package app.recentsearch.viewholder

import android.content.Context

import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import databinding.SearchIconItemBinding

import androidx.appcompat.content.res.AppCompatResources

class SearchIconViewHolder(private val binding: SearchIconItemBinding,
                           private val picasso: Picasso,
                           private val context: Context,
                           private val callback: IRecyclerViewClickListener<*>) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item, Picasso and callback are always bound. The icon is bound only when the type
     * matches a case below, compared without case, so "SITE" and "site" both give the site icon.
     * Other types clear the icon.
     */
    fun bindItem(searchIconItem: Recent_search) {
        binding.item = searchIconItem
        binding.setPicasso(picasso)
        binding.setCallback(callback)
        // Icon is chosen by the content type of the search entry
        when (searchIconItem.type.lowercase()) {
            "site".lowercase() ->
                binding.setIcon(
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.site_40x40
                    )
                )
            "BlogPost".lowercase(), "blog_post".lowercase() ->
                binding.setIcon(AppCompatResources.getDrawable(context,
                        R.drawable.blog_40x40
                    )
                )
            "Album".lowercase() ->
                binding.setIcon(AppCompatResources.getDrawable(context,
                        R.drawable.album_40x40
                    )
                )
            "native_video".lowercase() ->
                binding.setIcon(AppCompatResources.getDrawable(context,
                        R.drawable.ic_zoom_profile_video
                    )
                )
            "Page".lowercase() ->
                binding.setIcon(AppCompatResources.getDrawable(context,
                        R.drawable.page_40x40
                    )
                )
            "Question".lowercase() -> {
                // The result may be null. When it is, the icon is cleared for this row.
                val drawable =
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.question_icon_with_padding_search
                    )
                drawable?.let {
                    // Only the question icon is tinted. It is tinted before it is bound, so the
                    // bound drawable already carries the tint.
                    DrawableCompat.setTint(
                        it,
                        context.getColor(R.color.black_60)
                    )
                    binding.setIcon(it)
                } ?: binding.setIcon(null)
            }
            else -> binding.setIcon(null)
        }
    }
}
