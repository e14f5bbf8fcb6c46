package eo

import com.oblalin.aurora.survey.base.BaseFragment
import com.oblalin.aurora.survey.di.SurveyComponent
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import g8.Factory
import ho.SurveyAlertUtils
import v3.SurveyModule

/** The survey component, written by hand as Dagger's compiler is not run: each injection gets a factory over the module's repository. */
class DaggerSurveyComponent private constructor(private val surveyModule: SurveyModule) : SurveyComponent {
    private fun factory() = Factory(surveyModule.surveyRepository(surveyModule.surveyService()))

    override fun inject(surveyAlertUtils: SurveyAlertUtils) {
        surveyAlertUtils.viewModelFactory = factory()
    }

    override fun inject(baseFragment: BaseFragment) {
        baseFragment.viewModelFactory = factory()
    }

    override fun inject(pulseSurveyActivity: PulseSurveyActivity) {
        pulseSurveyActivity.factory = factory()
    }

    class Builder {
        fun build(): SurveyComponent = DaggerSurveyComponent(SurveyModule())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
