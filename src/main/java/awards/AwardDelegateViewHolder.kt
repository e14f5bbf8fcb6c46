package awards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A row of an award delegated to the user; [Binding.awardText] names its period, which the skip dialog quotes. */
class AwardDelegateViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root) {
    class Binding(val root: View, val awardText: TextView)
}
