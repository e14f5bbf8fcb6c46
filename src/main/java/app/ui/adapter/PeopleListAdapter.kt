/*
 * Shows a list of people entries. Each non-null entry not flagged as show-all becomes a
 * celebration row, and every other slot becomes a show-all row. The caller fills items directly
 * and sets showDemo and spanCount before rows are created. onCreateViewHolder copies both values
 * into each new holder, so later changes reach only holders created afterwards. Binding a
 * celebration row hands the entity, click listener and shared Picasso to the data binding, while a
 * show-all row gets a header built from the adapter's title fields.
 */
package app.ui.adapter

import android.view.ViewGroup
import androidx.appcompat.view.menu.f
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.e
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication
import app.databinding.ListItemHomeCelebrationAndHireBinding
import app.databinding.ListItemHomeCelebrationAndHireBindingImpl
import app.databinding.ListItemShowAllBinding
import app.feed.ViewUtils
import app.home.ResponseUtils
import models.ShowAllData
import app.viewholders.ShowAllViewHolder
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import app.pelradex.MediaLoader
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

class PeopleListAdapter(mCallBack : IRecyclerViewClickListener, titleId: Int, title: String, style: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val callback = mCallBack
    val titleId = titleId
    val title = title
    val titleStyle = style
    val items = ArrayList<PeopleListItemEntity?>()
    private val VIEW_TYPE_CELEBRATION = 1
    private val VIEW_TYPE_SHOWALL = 2
    val picasso: Picasso
    var showDemo = false
    var spanCount = 0

    /**
     * Construction fails with IllegalArgumentException when the application instance is not yet
     * set, even though only the shared Picasso is kept.
     */
    init {
        val context = BaseApplication.instance
        if (context == null) {
            throw IllegalArgumentException("Context must not be null.")
        }
        // The app's shared loader, on its HTTP client and memory cache
        picasso = MediaLoader.picasso
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == VIEW_TYPE_CELEBRATION) {
            val celebrationData = items[position]
            if(celebrationData != null) {
                val celebrationViewHolder = holder as CelebrationViewHolder
                // Only the last position gets the dp_10 right margin; with items [A, B, C], only C
                // at index 2 does.
                if(position==items.lastIndex && celebrationViewHolder.itemView.layoutParams is RecyclerView.LayoutParams) {
                    val params = celebrationViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                    params.rightMargin = celebrationViewHolder.context.resources.getDimension(R.dimen.dp_10).toInt()
                    celebrationViewHolder.itemView.layoutParams = params
                }
                // store the entity on the binding, mark it dirty and schedule a rebind
                val itemBinding = celebrationViewHolder.binding as ListItemHomeCelebrationAndHireBindingImpl
                itemBinding.mEntity = celebrationData
                synchronized(itemBinding) {
                    itemBinding.mDirtyFlags = itemBinding.mDirtyFlags or 2L
                }
                itemBinding.notifyPropertyChanged(116)
                itemBinding.requestRebind()
                // These values come from the holder, which captured them from the adapter when it
                // was created.
                celebrationViewHolder.binding.setClickListener(celebrationViewHolder.callback)
                celebrationViewHolder.binding.setPicasso(celebrationViewHolder.picasso)
                celebrationViewHolder.binding.itemContainer.viewTreeObserver.addOnGlobalLayoutListener(f(celebrationViewHolder, 7))
              // The demo view is shown only when the holder was created with the demo flag on and
              // the entity is not two-line content. Otherwise it is hidden, which also clears a
              // visible state left by a previous bind.
              if(celebrationViewHolder.demoEnabled && !celebrationData.isTwoLinerContent){
                ViewUtils.show(celebrationViewHolder.binding.demo)
              }else{
                ViewUtils.hide(celebrationViewHolder.binding.demo)
              }
            }
        } else {
            // Reached for show-all entries and for null slots alike, since getItemViewType maps
            // both to the show-all type.
            val showAllViewHolder = holder as ShowAllViewHolder
            if(position==items.lastIndex && showAllViewHolder.itemView.layoutParams is RecyclerView.LayoutParams) {
                val params = showAllViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
                params.rightMargin = ResponseUtils.getDimension(showAllViewHolder.itemView, R.dimen.dp_10).toInt()
                showAllViewHolder.itemView.layoutParams = params
            }
            // Every show-all row gets the same data, built from the title fields given at
            // construction.
            val showAll = ShowAllData(
                titleId,
                header = title,
                showAllStyle = titleStyle
            )
            showAllViewHolder.binding.setClickListener(showAllViewHolder.callback)
            showAllViewHolder.binding.setShowAllData(showAll)
            // Top and bottom margins of dp_10 are applied on every show-all bind, whatever its
            // position.
            val params = showAllViewHolder.itemView.layoutParams as RecyclerView.LayoutParams
            params.topMargin =
                ResponseUtils.getDimension(showAllViewHolder.itemView, R.dimen.dp_10).toInt()
            params.bottomMargin =
                ResponseUtils.getDimension(showAllViewHolder.itemView, R.dimen.dp_10).toInt()
            // The show-all card's width is fixed at dp_164 on each bind by writing straight into
            // its existing layout params.
            showAllViewHolder.binding.showAllView.getLayoutParams().width =
                showAllViewHolder.binding.showAllView.getResources().getDimension(R.dimen.dp_164).toInt()
            showAllViewHolder.binding.showAllView.getLayoutParams().width =
                showAllViewHolder.binding.showAllView.getResources().getDimension(R.dimen.dp_164).toInt()
        }
    }

    /**
     * Celebration holders get the adapter's Picasso, the parent cast to RecyclerView, and the
     * current showDemo and spanCount values; spanCount arrives as the holder's position field.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == VIEW_TYPE_CELEBRATION) {
            val binding = parent.e<ViewDataBinding>(R.layout.list_item_home_celebration_and_hire, parent, false, null,
                "inflate(\n               \u2026  false\n                )") as ListItemHomeCelebrationAndHireBinding
            return CelebrationViewHolder(binding, callback, parent.context, picasso, parent as RecyclerView, showDemo, spanCount)
        }else {
            val binding = parent.e<ViewDataBinding>(R.layout.list_item_show_all, parent, false, null,
                "inflate(\n               \u2026  false\n                )") as ListItemShowAllBinding
            return ShowAllViewHolder(binding, callback)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null entry or one with isShowAll true yields the show-all type. For example, items [A,
     * null] with A not show-all give types 1 and 2.
     */
    override fun getItemViewType(position: Int): Int {
       var data = items[position]
       return if(data!=null && !data!!.isShowAll) VIEW_TYPE_CELEBRATION
       else VIEW_TYPE_SHOWALL
    }
}
