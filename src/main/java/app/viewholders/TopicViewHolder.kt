/*
 * Holds a progress-bar row's view binding for a RecyclerView list.
 */
package app.viewholders

import androidx.recyclerview.widget.RecyclerView
import databinding.ProgressBarBinding

internal class TopicViewHolder(val binding: ProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
