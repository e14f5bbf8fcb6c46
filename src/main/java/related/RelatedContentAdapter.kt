/*
 * Shows related items as plain padded text rows built in code, each bound to its item's title. A
 * tap starts a detail screen for that item; the row view is the TextView itself, so the view
 * holder needs no fields.
 */
package related

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/** A detail screen's related content ([kind] tells the screens apart): each item's title; a tap opens it in its own detail screen. */
class RelatedContentAdapter(val kind: Int, private val context: Context, private val items: List<PageDetailModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 12 dp in pixels: at density 2.0 this gives 24 px on each side, and toInt truncates, so
        // density 1.5 gives 18.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            setPadding(pad, pad, pad, pad)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list or a position past its end binds nothing and leaves the row as it was.
        val item = items?.getOrNull(position) ?: return
        (holder.itemView as TextView).text = item.title
        holder.itemView.setOnClickListener {
            // NEW_TASK lets the start work from a non-Activity context such as the application;
            // contentId falls back to id when it is null.
            context.startActivity(Intent(context, DetailActivity_All::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("contentId", item.contentId ?: item.id).putExtra("contentType", item.type)
                .putExtra("siteid", item.site?.siteId).putExtra("comingFrom", "relatedContent"))
        }
    }
}
