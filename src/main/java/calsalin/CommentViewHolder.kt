/*
 * Holds a comment row's data binding and uses its root as the item view.
 */
package calsalin

import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBinding

class CommentViewHolder(val binding: CommentItemBinding) : RecyclerView.ViewHolder(binding.root)
