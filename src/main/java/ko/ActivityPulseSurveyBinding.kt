/*
 * Wraps the inflated activity_pulse_survey root and looks up its views by id once, while the
 * binding is built. Setting viewModel or calling invalidateAll marks the binding dirty and
 * requests a rebind. executeBindings then clears the flag and copies the view model's current
 * toolBarTitle value into the title text.
 */
package ko

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.simpplr.cb.softbanksbgi.R
import survey.SurveyViewModel

/** Binding of activity_pulse_survey: the top bar (its title from the view model), the fragment container and the two loading skeletons. */
class ActivityPulseSurveyBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {
    class TopBar(@JvmField val topBar: View)
    class HomeSkeleton(@JvmField val skeletonLayoutHome: View)
    class QuestionSkeleton(@JvmField val skeletonLayoutQuestion: View)

    @JvmField val includeTopBar = TopBar(root.findViewById(R.id.topBar))
    @JvmField val ivScLeftIcon: ImageView = root.findViewById(R.id.ivScLeftIcon)
    @JvmField val tvTopBarTitle: TextView = root.findViewById(R.id.tvTopBarTitle)
    @JvmField val surveySkeleton = HomeSkeleton(root.findViewById(R.id.skeletonLayoutHome))
    @JvmField val surveyQuestionSkeleton = QuestionSkeleton(root.findViewById(R.id.skeletonLayoutQuestion))

    /**
     * Starts true, so a pending-bindings check reports work even before any view model is set.
     */
    private var dirty = true

    var viewModel: SurveyViewModel? = null
        set(value) {
            field = value
            dirty = true
            requestRebind()
        }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }
    override fun hasPendingBindings() = dirty
    /**
     * Returns false for every id, so the view model can be set only through the viewModel
     * property.
     */
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false

    override fun executeBindings() {
        dirty = false
        // Reads only the title's current value, and a null view model or title gives an empty
        // text. Since onFieldChange returns false, a later change to toolBarTitle shows only after
        // the next rebind.
        tvTopBarTitle.text = viewModel?.toolBarTitle?.value ?: ""
    }

    @JvmField val tvSurveyName: TextView = root.findViewById(R.id.tvSurveyName)

    // The rebind that setting viewModel requests finds this binding through the root's tag.
    init {
        setRootTag(root)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = ActivityPulseSurveyBinding(inflater.inflate(R.layout.activity_pulse_survey, null, false))
    }
}
