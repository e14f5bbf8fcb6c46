/*
 * Base of the card binding. It holds the two container views, the listener and Picasso; the Impl
 * overrides both setters to store the value and mark it dirty before rebinding.
 */
package app.databinding

import android.view.View
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso

/** Binding of the home celebration and new-hire card (layout list_item_home_celebration_and_hire). */
abstract class ListItemHomeCelebrationAndHireBinding(
    bindingComponent: Any?,
    root: View,
    localFieldCount: Int,
    @JvmField val itemContainer: View,
    @JvmField val demo: View,
) : ViewDataBinding(bindingComponent, root, localFieldCount) {

    /**
     * Read at each bind, not on each tap, so a new listener applies only after the next
     * executeBindings.
     */
    @JvmField
    var mClickListener: IRecyclerViewClickListener? = null

    @JvmField
    var mPicasso: Picasso? = null

    abstract fun setClickListener(clickListener: IRecyclerViewClickListener?)

    abstract fun setPicasso(picasso: Picasso?)
}
