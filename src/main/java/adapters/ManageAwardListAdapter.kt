/*
 * Shows DelegateItem rows in k8_hub_award_row: the award name, the status and closing time, an
 * action button and a menu button. The action's label follows the award's type, and that type is
 * also passed to onNominate. NominationAdapter reuses this class's Holder for its own rows.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.simpplr.cb.softbanksbgi.R

/** The awards the user gives or nominates for: each row opens the award, its menu offers personalizing or skipping. */
open class ManageAwardListAdapter(val listener: IManageAwardListener) : RecyclerView.Adapter<ManageAwardListAdapter.Holder>() {
    val items = ArrayList<DelegateItem>()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.hubAwardName)
        val detail: TextView = view.findViewById(R.id.hubAwardDetail)
        val action: TextView = view.findViewById(R.id.hubAwardAction)
        val menu: View = view.findViewById(R.id.hubAwardMenu)
    }

    fun setItems(list: List<DelegateItem>) {
        items.clear()
        items.addAll(list)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.k8_hub_award_row, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // A missing award or type becomes "", which is not "NOMINATION", so such a row gets the
        // give-award label.
        val type = item.award?.type ?: ""
        holder.name.text = item.award?.awardName ?: ""
        // Null parts are dropped: both parts give "status · closesAt", one part gives that part
        // alone, and none gives empty text.
        holder.detail.text = listOfNotNull(item.status, item.closesAt).joinToString(" · ")
        holder.action.setText(if (type == "NOMINATION") R.string.navigation_recognition_hub_nominate_colleagues else R.string.k8_give_award)
        // The position is read at tap time, so the listener gets the row's current place; it is
        // RecyclerView.NO_POSITION if the row has since been removed.
        holder.action.setOnClickListener { listener.onNominate(item, holder.bindingAdapterPosition, type) }
        holder.menu.setOnClickListener { listener.onClickOfMenuItem(item) }
    }
}
