/*
 * Binds the awards handed to ListAdapter, each with name and description; a missing value shows as
 * empty text.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recognition.RecognitionViewModel
import com.oblalin.aurora.commons.model.recognition.AwardDetail

/** The awards to pick from (name and description); a tapped award becomes the view model's selected award and goes to [onAwardClick]. */
class AwardAdapter(val viewModel: RecognitionViewModel, val context: Context, val onAwardClick: (AwardDetail) -> Unit) :
    ListAdapter<AwardDetail, AwardAdapter.Holder>(Diff) {

    /**
     * The holder inflates its own row from the parent, so onCreateViewHolder only passes the
     * parent on.
     */
    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    ) {
        val name: TextView = itemView.findViewById(android.R.id.text1)
        val description: TextView = itemView.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(parent)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val award = getItem(position)
        holder.name.text = award.awardName.orEmpty()
        holder.description.text = award.description.orEmpty()
        holder.itemView.setOnClickListener {
            // The selection is stored first, so onAwardClick and any observer of
            // selectedAwardLiveData already see the tapped award.
            viewModel.selectedAwardLiveData.value = award
            onAwardClick(award)
        }
    }

    private object Diff : DiffUtil.ItemCallback<AwardDetail>() {
        /**
         * Identity uses awardId and falls back to id when awardId is null. Two awards with both
         * values null count as the same item.
         */
        override fun areItemsTheSame(oldItem: AwardDetail, newItem: AwardDetail) = (oldItem.awardId ?: oldItem.id) == (newItem.awardId ?: newItem.id)
        override fun areContentsTheSame(oldItem: AwardDetail, newItem: AwardDetail) =
            oldItem.awardName == newItem.awardName && oldItem.description == newItem.description
    }
}
