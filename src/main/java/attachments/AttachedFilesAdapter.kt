/*
 * Each row is a plain TextView built in code, with no layout file. Entries in the untyped files
 * list are read either as a ContentFile or as a map with "title" and "url" keys. The row count
 * follows files.size. The click listener is set again on every bind, so a recycled row always
 * opens the file it currently shows.
 */
package attachments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentFile

/**
 * A content's attached files: each file's title; a tap opens its URL. With [offsetCalculation], the list sits below
 * [webView]'s body and is laid out again once the body has its height.
 */
class AttachedFilesAdapter(private val offsetCalculation: Boolean, private val webView: AdvancedWebView, private val files: List<*>, private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A padding of 12 dp converted to pixels by the screen density, for example 36 px at
        // density 3.0.
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        val text = TextView(parent.context).apply {
            setPadding(pad, pad, pad, pad)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // This is posted to the web view's queue, so the parent is laid out again after the web
        // view's pending work. One such request is queued for each view holder created.
        if (offsetCalculation) webView.post { parent.requestLayout() }
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val file = files[position]
        // An entry that is neither type, or that has no string under the key, gives a null title
        // and so an empty row.
        val title = (file as? ContentFile)?.title ?: (file as? Map<*, *>)?.get("title") as? String
        val url = (file as? ContentFile)?.url ?: (file as? Map<*, *>)?.get("url") as? String
        (holder.itemView as TextView).text = title
        holder.itemView.setOnClickListener {
            // FLAG_ACTIVITY_NEW_TASK lets the viewer start even when context is not an activity;
            // rows without a URL ignore taps.
            if (!url.isNullOrEmpty()) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
