package app.questions.rows

import androidx.recyclerview.widget.RecyclerView
import app.databinding.SkeletonQuestionDetailBinding

/** The placeholder row shown while the question page loads. */
class SkeletonViewHolder(val binding: SkeletonQuestionDetailBinding) : RecyclerView.ViewHolder(binding.root)
