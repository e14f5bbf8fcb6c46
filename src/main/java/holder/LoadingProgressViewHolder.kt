package holder

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.softbanksbgi.R

/** The loading row at the end of a list that loads more pages. */
class LoadingProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField
    val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
}
