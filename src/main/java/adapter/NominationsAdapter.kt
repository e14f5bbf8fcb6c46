/*
 * Shows a nomination's nominees as rows with a pick box beside a two-line name and role, and keeps
 * the view model's selectedUserList in step with those boxes. setNominations passes the list and
 * the signed-in person's id through the view model's setupNamesList, then redraws every row.
 * Binding reads the same selectedUserList to set each box, so picks survive row recycling. Tapping
 * the text side hands the person to the click listener.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import session.SessionManager
import viewmodel.GiveAwardViewModel

/** The nominees of a nomination, the signed-in user first; tapping one opens who nominated them; its box picks it for the award. */
class NominationsAdapter(private val listener: IRecyclerViewClickListener<Any>, private val viewModel: GiveAwardViewModel) :
    RecyclerView.Adapter<NominationsAdapter.Holder>() {
    private var items: List<PeopleItem> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(android.R.id.text1)
        val detail: TextView = view.findViewById(android.R.id.text2)
        // The box has no id, so it is found by the "pick" tag that onCreateViewHolder gives it.
        val pick: CheckBox = view.findViewWithTag("pick")
    }

    fun setNominations(nominations: ArrayList<PeopleItem>?) {
        // A missing people id is passed as an empty string, and a null result from setupNamesList
        // leaves the list empty.
        items = viewModel.setupNamesList(SessionManager.getPeopleId() ?: "", nominations).orEmpty()
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /** Each row: a box picking the nominee to award, then the nominee's name and role. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(LinearLayout(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        addView(CheckBox(context).apply { tag = "pick" })
        // Zero width with weight 1 makes the two-line text fill whatever row width the box leaves.
        addView(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, this, false), LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val person = items[position]
        holder.name.text = person.name ?: ""
        holder.detail.text = listOfNotNull(person.title, person.department).joinToString(" · ")
        (holder.name.parent as View).setOnClickListener { listener.onItemClick(person) }
        holder.pick.contentDescription = holder.pick.context.getString(com.simpplr.cb.softbanksbgi.R.string.i28_pick_nominee, person.name ?: "")
        // The old listener is removed before isChecked is set, so restoring a recycled row's box
        // does not write to selectedUserList as if the user had tapped it.
        holder.pick.setOnCheckedChangeListener(null)
        holder.pick.isChecked = viewModel.selectedUserList.value.orEmpty().contains(person)
        // Each change rebuilds the list: the person is filtered out, then appended only when
        // checked, so they appear at most once. For example, with [A, B] selected, unchecking A
        // gives [B], and checking C gives [A, B, C].
        holder.pick.setOnCheckedChangeListener { _, checked ->
            viewModel.selectedUserList.value = ArrayList(viewModel.selectedUserList.value.orEmpty().filter { it != person } + listOfNotNull(person.takeIf { checked }))
        }
    }
}
