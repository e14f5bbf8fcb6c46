/*
 * Shows each question as one title row in the platform's simple list layout. Tapping a row asks
 * the callback to open that question by its id and site.
 */
package app.nominations

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback

/** The questions listed under a question (its duplicates); tapping one opens it. The list comes through the row's binding. */
class NominationsAdapter(private val callback: IQuestionDetailPageCallback) :
    RecyclerView.Adapter<NominationsAdapter.Holder>(), BindableAdapter<Any> {
    private val items = ArrayList<QuestionItem>()

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun setData(data: Any) {
        // Replaces the list as a whole. filterIsInstanceTo keeps only QuestionItem entries, so any
        // other element of the bound list is dropped, and a value that is not a List throws
        // ClassCastException.
        items.clear()
        (data as List<*>).filterIsInstanceTo(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title ?: ""
        // A null id or site id is passed on as an empty string.
        holder.itemView.setOnClickListener { callback.openAnotherQuestion(item.questionId ?: "", item.siteId ?: "") }
    }
}
