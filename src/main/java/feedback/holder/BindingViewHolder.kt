package feedback.holder

import androidx.recyclerview.widget.o1_2

import bindings.FeedbackItemBinding

/**
 * Passes binding.e to the o1_2 constructor and keeps the binding for bind code.
 */
class BindingViewHolder(@JvmField val binding: FeedbackItemBinding) : o1_2 (binding.e)
