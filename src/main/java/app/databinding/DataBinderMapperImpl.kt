/*
 * Turns a layout's root tag into a binding. The tag names the layout, the map gives that layout's
 * resource id, and getDataBinder builds the matching binding class around the view. Only
 * single-root views are handled; the array lookup and the BR names always return null.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.simpplr.cb.softbanksbgi.R

/** Binds the favourite video and question page rows (QuestionDetailAdapter) and the celebration cards' list (PeopleListAdapter); found by name from androidx.databinding.DataBinderMapperImpl. */
class DataBinderMapperImpl : DataBinderMapper() {
    /**
     * Keys are the tags that inflated roots carry ("layout/<name>_0"), and values are their layout
     * ids; a layout absent here never gets a binding.
     */
    private val layouts = mapOf(
        "layout/sf_video_favorite_row_0" to R.layout.sf_video_favorite_row,
        "layout/sf_item_progress_bar_0" to R.layout.sf_item_progress_bar,
        "layout/sf_question_detail_question_root_layout_0" to R.layout.sf_question_detail_question_root_layout,
        "layout/sf_question_detail_ans_layout_0" to R.layout.sf_question_detail_ans_layout,
        "layout/sf_question_detail_page_text_row_layout_0" to R.layout.sf_question_detail_page_text_row_layout,
        "layout/sf_skeleton_for_question_detail_0" to R.layout.sf_skeleton_for_question_detail,
        "layout/list_item_home_celebration_and_hire_0" to R.layout.list_item_home_celebration_and_hire,
        "layout/list_item_show_all_0" to R.layout.list_item_show_all
    )

    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        // The view's tag must map to the requested id; a tag that is absent, unknown or names
        // another layout yields null instead of a wrong binding.
        if (layouts[view.tag] != layoutId) return null
        // sf_skeleton_for_question_detail is the only remaining key, so it reaches the else
        // branch.
        return when (layoutId) {
            R.layout.sf_video_favorite_row -> FavouriteRowBinding(component, view, 0)
            R.layout.sf_item_progress_bar -> ProgressBarBinding(component, view)
            R.layout.sf_question_detail_question_root_layout -> QuestionDetailQuestionRootBindingImpl(component, view)
            R.layout.sf_question_detail_ans_layout -> QuestionDetailAnswerBinding(component, view)
            R.layout.sf_question_detail_page_text_row_layout -> QuestionDetailTextRowBinding(component, view)
            R.layout.list_item_home_celebration_and_hire -> ListItemHomeCelebrationAndHireBindingImpl(component, view)
            R.layout.list_item_show_all -> ListItemShowAllBinding(component, view)
            else -> SkeletonQuestionDetailBinding(component, view)
        }
    }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * Unknown or null tags give 0.
     */
    override fun getLayoutId(tag: String?): Int = layouts[tag] ?: 0

    override fun convertBrIdToString(localId: Int): String? = null
}
