package feedback.holder

import androidx.recyclerview.widget.RecyclerView

import bindings.FeedbackItemBinding

/**
 * Passes the binding's root to the ViewHolder constructor and keeps the binding for bind code.
 */
class BindingViewHolder(@JvmField val binding: FeedbackItemBinding) : RecyclerView.ViewHolder (binding.root)
