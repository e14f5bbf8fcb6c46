/*
 * Holds a mention row's view binding for a RecyclerView list.
 */
package app.viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.MentionItemBinding

internal class MentionViewHolder(val binding: MentionItemBinding) :
        RecyclerView.ViewHolder(binding.root)
