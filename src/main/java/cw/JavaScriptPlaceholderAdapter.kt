package cw

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import com.simpplr.cb.softbanksbgi.R

/** A person's recognition posts, each row its giver and text; [webView] is the page that runs the posts' scripts, and a row is at least a tenth of [availableHeight] high. */
class JavaScriptPlaceholderAdapter(private val availableHeight: Int, val webView: WebView) :
    RecyclerView.Adapter<JavaScriptPlaceholderAdapter.Holder>() {
    private var items: List<FeedPostRequest> = emptyList()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun submitItems(posts: List<FeedPostRequest>) {
        items = posts
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder((LayoutInflater.from(parent.context).inflate(R.layout.recognition_post_item, parent, false) as TextView).apply {
            minHeight = availableHeight / 10
        })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val post = items[position]
        holder.text.text = listOfNotNull(post.authoredBy?.name, post.body).joinToString("\n")
    }
}
