/*
 * Builds SurveyViewModel over the injected SurveyRepository and rejects every other requested
 * class.
 */
package g8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.survey.data.SurveyRepository
import javax.inject.Inject
import survey.SurveyViewModel

/** Builds the survey screens' view models over the injected repository. */
class Factory @Inject constructor(private val repository: SurveyRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of SurveyViewModel, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(SurveyViewModel::class.java)) return SurveyViewModel(repository) as T
        throw IllegalArgumentException("Unknown view model: " + modelClass.name)
    }
}
