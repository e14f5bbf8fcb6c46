package feedback.adapter

import androidx.recyclerview.widget.RecyclerView
import bindings.FeedbackResultViewBinding

/** Row of a feedback result. */
class FeedbackResultViewHolder(val binding: FeedbackResultViewBinding) : RecyclerView.ViewHolder(binding.root)
