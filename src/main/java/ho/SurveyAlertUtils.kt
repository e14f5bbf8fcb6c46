package ho

import g8.Factory
import javax.inject.Inject

/** The survey alert bar's helper; the survey component gives it the view model factory. */
class SurveyAlertUtils {
    @Inject
    lateinit var viewModelFactory: Factory
}
