/*
 * When run, styles the completion fragment's done button as outlined text in the theme's primary
 * colour; the passed scope goes unused.
 */
package go.survey

import theme.ThemeUtils
import app.util2.AppUiHelper
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import kotlinx.coroutines.CoroutineScope

class DoneButtonRevealCoroutine(private val fragment: SurveyCompleteFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppUiHelper.styleOutlinedText(fragment.binding.btnDone, ThemeUtils.getPrimaryColor())
    }
}
