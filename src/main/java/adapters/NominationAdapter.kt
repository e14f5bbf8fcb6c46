/*
 * Lists open nominations using ManageAwardListAdapter's row and holder: the award name, the
 * closing time, and a nominate-colleague button that hands the item to
 * clickOnNominateColleagueBtn.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import com.simpplr.cb.softbanksbgi.R

/** The open nominations: each row's button nominates a colleague for that award; isShowAll lists every one, else the first three. */
class NominationAdapter(val context: Context, val listener: IManageAwardListener, val isShowAll: Boolean = false) :
    RecyclerView.Adapter<ManageAwardListAdapter.Holder>() {
    val items = ArrayList<DelegateItem>()

    fun setItems(list: List<DelegateItem>) {
        items.clear()
        items.addAll(list)
    }

    /**
     * Without isShowAll the count stops at three, so only positions 0 to 2 are bound. For example,
     * 5 items show 3 rows and 2 items show 2.
     */
    override fun getItemCount() = if (isShowAll) items.size else minOf(items.size, 3)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ManageAwardListAdapter.Holder(LayoutInflater.from(context).inflate(R.layout.k8_hub_award_row, parent, false))

    override fun onBindViewHolder(holder: ManageAwardListAdapter.Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.award?.awardName ?: ""
        holder.detail.text = item.closesAt ?: ""
        holder.action.setText(R.string.navigation_recognition_hub_nominate_colleague)
        holder.action.setOnClickListener { listener.clickOnNominateColleagueBtn(item) }
        // The shared row's menu is hidden on every bind, leaving the nominate button as the row's
        // only action.
        holder.menu.visibility = View.GONE
    }
}
