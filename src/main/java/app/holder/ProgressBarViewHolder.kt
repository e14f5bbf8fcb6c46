package app.holder

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The loading row at the end of a paged list (layout sf_item_progress_bar). */
class ProgressBarViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
}
