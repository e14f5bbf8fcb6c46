package go.survey

import app.theme.ThemeUtils
import app.ui.DrawableFactory
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import kotlinx.coroutines.CoroutineScope

class DoneButtonRevealCoroutine(private val fragment: SurveyCompleteFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Applies the outlined theme button style to the done button.
        DrawableFactory.styleOutlinedText(fragment.binding.btnDone, ThemeUtils.getButtonStyle())
    }
}
