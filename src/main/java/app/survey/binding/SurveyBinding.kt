/*
 * Builds a ViewDataBinding by hand for the open-survey row. inflate inflates list_item_survey,
 * mapBindings collects its ten tagged views into an array, and the constructor casts each slot to
 * its view type. There are no binding expressions, so the overrides report no pending work and
 * accept no variables. callback and survey are plain properties that do not touch the views.
 */
package app.survey.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R

/** Binding of list_item_survey, one open survey of the listing; the adapter fills the texts. */
class SurveyBinding private constructor(root: View, b: Array<Any?>) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * Each index must match the slot mapBindings gives that view in the layout, otherwise these
     * casts throw ClassCastException.
     */
    @JvmField val cardView = b[0] as View
    @JvmField val tvSurveyTitle = b[1] as TextView
    @JvmField val tvSentOn = b[2] as TextView
    @JvmField val tvDescription = b[3] as TextView
    @JvmField val imgCalendar = b[4] as ImageView
    @JvmField val tvClosesInDays = b[5] as TextView
    @JvmField val tvEstTime = b[6] as TextView
    @JvmField val anonymousHelpIcon = b[7] as ImageView
    @JvmField val btnStart = b[8] as TextView
    @JvmField val rvDividerBig = b[9] as View
    var callback: IRecyclerViewClickListener? = null
    var survey: Survey? = null

    init {
        // Clears the binding tags that mapBindings read from the layout; every slot is cast to
        // View, so all ten slots must hold a view.
        for (v in b) (v as View).tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SurveyBinding {
            val root = inflater.inflate(R.layout.list_item_survey, parent, false)
            // Inflated with attachToParent false, so the row's root comes back rather than the
            // parent; it is added by hand when asked, and a null parent is then skipped.
            if (attachToParent) parent?.addView(root)
            return SurveyBinding(root, mapBindings(null, root, 10, null, null))
        }
    }
}
