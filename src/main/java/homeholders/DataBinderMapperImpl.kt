/*
 * Lets data binding build the binding for a row layout of the home list from the tag on its
 * inflated root view. Both lookups use one table: getDataBinder turns a tag into a binding, and
 * getLayoutId turns a tag into a layout id. Layouts with several root views and variable-name
 * lookups are not handled and give null.
 */
package homeholders

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import bindings.BlankViewBinding
import bindings.ContentItemBinding
import bindings.ContentTabBinding
import bindings.MediaTileBindingImpl
import bindings.PeopleContentBinding
import bindings.SfCarousalRecyclerViewBindingImpl
import bindings.SfLatestTagLayoutBinding
import bindings.SiteAboutBinding
import com.simpplr.cb.softbanksbgi.R

/** Binds the b1 home's row layouts (home.adapter2.HomeAdapter); found by name from androidx.databinding.DataBinderMapperImpl. */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Keys are the tags data binding writes on a layout's root view, in the form
     * "layout/<name>_0". Each value pairs the layout id with the binding constructor that takes
     * the component and the root view.
     */
    private val layouts: Map<String, Pair<Int, (DataBindingComponent?, View) -> ViewDataBinding>> = mapOf(
        "layout/sf_carousal_recycler_view_0" to (R.layout.sf_carousal_recycler_view to ::SfCarousalRecyclerViewBindingImpl),
        "layout/sf_latest_tag_layout_0" to (R.layout.sf_latest_tag_layout to ::SfLatestTagLayoutBinding),
        "layout/sf_list_item_home_blank_view_0" to (R.layout.sf_list_item_home_blank_view to ::BlankViewBinding),
        "layout/sf_list_item_home_content_0" to (R.layout.sf_list_item_home_content to ::ContentItemBinding),
        "layout/sf_list_item_home_content_tab_0" to (R.layout.sf_list_item_home_content_tab to ::ContentTabBinding),
        "layout/sf_list_item_home_people_content_0" to (R.layout.sf_list_item_home_people_content to ::PeopleContentBinding),
        "layout/sf_list_item_site_about_0" to (R.layout.sf_list_item_site_about to ::SiteAboutBinding),
        "layout/sf_list_item_tile_media_0" to (R.layout.sf_list_item_tile_media to ::MediaTileBindingImpl),
    )

    /**
     * A view with an unknown tag, or with a tag that belongs to a different layout id than the one
     * asked for, yields null instead of a binding of the wrong type.
     */
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
        layouts[view.tag]?.takeIf { it.first == layoutId }?.second?.invoke(component, view)

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * An unknown or null tag gives 0.
     */
    override fun getLayoutId(tag: String?): Int = layouts[tag]?.first ?: 0

    override fun convertBrIdToString(localId: Int): String? = null
}
