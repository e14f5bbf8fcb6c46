/*
 * Maps the favourite row's tagged views into typed fields once. It declares no variables, so every
 * binding hook is a no-op and callers set the views themselves.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.sfcore.views.SimpplrImageView

/** Binding of layout/sf_video_favorite_row, a favourite video row. */
open class FavouriteRowBinding(bindingComponent: Any?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount) {
    /**
     * Five slots, found by their binding tags: slot 0 holds the root, and slots 1 to 4 hold the
     * children read below.
     */
    private val views = mapBindings(bindingComponent as DataBindingComponent?, root, 5, null, null)
    @JvmField val ivThumbnail = views[1] as SimpplrImageView
    @JvmField val tvTitle = views[2] as TextView
    @JvmField val tvDetails = views[3] as TextView
    @JvmField val ivFavourite = views[4] as ImageView
    @JvmField val itemLayout = root as LinearLayout

    init {
        // Clears each mapped view's plain tag, which held its binding tag, before setRootTag
        // stores this binding on the root.
        for (v in views) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
