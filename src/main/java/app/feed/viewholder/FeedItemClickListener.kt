package app.feed.viewholder

import android.view.View
import app.sorting.FieldComparator
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest

/**
 * Taps on a backend type 2 post row: kind 0 the company values tick (the values and expertise sheet),
 * kind 1 the recipients (their list, or the one profile), kind 2 the reactions (handed to the screen).
 */
class FeedItemClickListener(private val holder: FeedContentViewHolder, private val item: FeedPostRequest, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val labels = ArrayList<Any>()
                item.metadata?.suggestedDorlaZa?.sortedWith(FieldComparator(9))?.let { labels.addAll(it) }
                item.metadata?.expertiseItems?.sortedWith(FieldComparator(8))?.let { labels.addAll(it) }
                if (labels.isNotEmpty()) holder.flexItemClicked(false, labels)
            }
            1 -> holder.showRecognitionPeople(item)
            else -> holder.binding.feedListener?.showPeopleReactions(item)
        }
    }
}
