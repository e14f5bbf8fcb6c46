package sentiment

import androidx.recyclerview.widget.RecyclerView
import app.binding.SentimentFeedbackResultViewBinding

/** Row of a content's sentiment results. */
class SentimentViewHolder(val binding: SentimentFeedbackResultViewBinding) : RecyclerView.ViewHolder(binding.root)
