package bindings

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.simpplr.cb.softbanksbgi.R

/** Binds the question page's layouts: the page and its delete sheet, the content page detail screen and the event detail screen. Loaded by name by the app's merged mapper. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = when {
        layoutId == R.layout.activity_question_detail && view.tag == "layout/activity_question_detail_0" -> QuestionDetailBindingImpl(component, view)
        layoutId == R.layout.sf_question_delete_bottomsheet_layout && view.tag == "layout/sf_question_delete_bottomsheet_layout_0" ->
            SheetDeleteBindingImpl(component, view)
        layoutId == R.layout.sf_fragment_page_detail && view.tag == "layout/sf_fragment_page_detail_0" ->
            databinding.SfFragmentPageDetailBindingImpl(component, view)
        layoutId == R.layout.sf_fragment_event_detail && view.tag == "layout/sf_fragment_event_detail_0" ->
            databinding.SfFragmentEventDetailBindingImpl(component, view)
        view.tag == "layout/carousal_recycler_view_0" -> CarouselBindingImpl(component, view)
        view.tag == "layout/latest_tag_layout_0" -> LatestTagBinding(component, view)
        view.tag == "layout/list_item_home_content_0" -> ListItemHomeContentBinding(component, view)
        view.tag == "layout/list_item_home_content_tab_0" -> ListItemHomeContentTabBinding(component, view)
        view.tag == "layout/list_item_tile_media_0" -> TileMediaBinding(component, view)
        view.tag == "layout/list_item_home_people_content_0" -> ListItemHomePeopleBinding(component, view)
        view.tag == "layout/list_item_site_about_0" -> ListItemSiteAboutBinding(component, view)
        view.tag == "layout/list_item_home_blank_view_0" -> ListItemHomeBlankBinding(component, view)
        else -> null
    }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = when (tag) {
        "layout/activity_question_detail_0" -> R.layout.activity_question_detail
        "layout/sf_question_delete_bottomsheet_layout_0" -> R.layout.sf_question_delete_bottomsheet_layout
        "layout/sf_fragment_page_detail_0" -> R.layout.sf_fragment_page_detail
        "layout/sf_fragment_event_detail_0" -> R.layout.sf_fragment_event_detail
        else -> if (tag?.startsWith("layout/") == true) homeLayouts[tag] ?: 0 else 0
    }

    private val homeLayouts = mapOf(
        "layout/carousal_recycler_view_0" to R.layout.carousal_recycler_view, "layout/latest_tag_layout_0" to R.layout.latest_tag_layout,
        "layout/list_item_home_content_0" to R.layout.list_item_home_content, "layout/list_item_home_content_tab_0" to R.layout.list_item_home_content_tab,
        "layout/list_item_tile_media_0" to R.layout.list_item_tile_media, "layout/list_item_home_people_content_0" to R.layout.list_item_home_people_content,
        "layout/list_item_site_about_0" to R.layout.list_item_site_about, "layout/list_item_home_blank_view_0" to R.layout.list_item_home_blank_view)

    override fun convertBrIdToString(localId: Int): String? = null
}
