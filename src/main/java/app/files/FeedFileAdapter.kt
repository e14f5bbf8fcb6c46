package app.files

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.model.feed.FeedFileItem

/** A b1 post's files other than media, one name a row; rows answer taps only once the post is stored ([enabled]). */
class FeedFileAdapter(private val files: List<Any>, private val enabled: Boolean, private val mode: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(0, 16, 0, 16) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = files[position] as FeedFileItem
        (holder.itemView as TextView).apply {
            text = file.name ?: file.id
            isEnabled = enabled
        }
    }
}
