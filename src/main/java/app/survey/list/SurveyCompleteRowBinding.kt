/*
 * Uses the same hand-built binding for the completed-survey row: mapBindings collects five tagged
 * views, and the constructor keeps slots one to four as fields, leaving slot zero without one.
 * Unlike the open-survey row, assigning survey also writes its name into the title, or clears the
 * title when survey is null.
 */
package app.survey.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.softbanksbgi.R

/** Binding of list_item_survey_complete, one survey of the completed list; the adapter fills it. */
class SurveyCompleteRowBinding private constructor(root: View, b: Array<Any?>) : ViewDataBinding(null as Any?, root, 0) {
    @JvmField val tvSurveyTitle = b[1] as TextView
    @JvmField val tvClosesInDays = b[2] as TextView
    @JvmField val tvEstTime = b[3] as TextView
    @JvmField val btnStart = b[4] as TextView
    var callback: IRecyclerViewClickListener? = null
    /**
     * The setter updates the title at once; since executeBindings does nothing, this is the only
     * place where the row follows survey.
     */
    var survey: Survey? = null
        set(value) { field = value; tvSurveyTitle.text = value?.name }

    init {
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SurveyCompleteRowBinding {
            val root = inflater.inflate(R.layout.list_item_survey_complete, parent, false)
            if (attachToParent) parent?.addView(root)
            return SurveyCompleteRowBinding(root, mapBindings(null, root, 5, null, null))
        }
    }
}
