/*
 * When run, styles the home fragment's start button as filled text in the theme's primary colour;
 * the passed scope goes unused.
 */
package go.survey

import theme.ThemeUtils
import app.util2.AppUiHelper
import com.oblalin.aurora.survey.ui.SurveyHomeFragment
import kotlinx.coroutines.CoroutineScope

class EnableStartButtonCoroutine(private val fragment: SurveyHomeFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppUiHelper.styleFilledText(fragment.binding.btnStart, ThemeUtils.getPrimaryColor())
    }
}
