package go.survey

import app.theme.ThemeUtils
import app.ui.DrawableFactory
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import kotlinx.coroutines.CoroutineScope

class EnableStartButtonCoroutine(private val fragment: SurveyHomeFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Applies the filled theme button style to the start button.
        DrawableFactory.styleFilledText(fragment.binding.btnStart, ThemeUtils.getButtonStyle())
    }
}
