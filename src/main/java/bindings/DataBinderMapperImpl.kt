package bindings

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.simpplr.cb.softbanksbgi.R

/** Binds the question page's layouts: the page and its delete sheet, and the content page detail screen. Loaded by name by the app's merged mapper. */
class DataBinderMapperImpl : DataBinderMapper() {
    override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = when {
        layoutId == R.layout.activity_question_detail && view.tag == "layout/activity_question_detail_0" -> QuestionDetailBindingImpl(component, view)
        layoutId == R.layout.sf_question_delete_bottomsheet_layout && view.tag == "layout/sf_question_delete_bottomsheet_layout_0" ->
            SheetDeleteBindingImpl(component, view)
        layoutId == R.layout.sf_fragment_page_detail && view.tag == "layout/sf_fragment_page_detail_0" ->
            databinding.SfFragmentPageDetailBindingImpl(component, view)
        else -> null
    }

    override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null

    override fun getLayoutId(tag: String?): Int = when (tag) {
        "layout/activity_question_detail_0" -> R.layout.activity_question_detail
        "layout/sf_question_delete_bottomsheet_layout_0" -> R.layout.sf_question_delete_bottomsheet_layout
        "layout/sf_fragment_page_detail_0" -> R.layout.sf_fragment_page_detail
        else -> 0
    }

    override fun convertBrIdToString(localId: Int): String? = null
}
