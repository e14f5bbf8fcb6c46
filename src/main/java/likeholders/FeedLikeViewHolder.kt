package likeholders

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import databinding.FeedContentBinding

/** A b1 feed post row whose like control ActionClickListener (type 4) handles. */
class FeedLikeViewHolder(val binding: FeedContentBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context
}
