/*
 * Dagger component for the survey screens, built from the listed modules and marked singleton.
 * Each built component keeps its own singleton instances, so a fragment and the activity that each
 * build one do not share them. Each inject method fills the @Inject fields of the type it is
 * given.
 */
package com.oblalin.aurora.survey.di

import com.oblalin.aurora.survey.base.BaseFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import dagger.Component
import ho.SurveyAlertUtils
import app.util2.AppUiHelper
import j9.AppModule
import javax.inject.Singleton
import p3.AppSchedulerProvider
import v3.SurveyModule
import y4.ItemListMapper

@Component(
    modules = [
        SurveyModule::class,
        AppUiHelper::class,
        AppModule::class,
        ItemListMapper::class,
        AppSchedulerProvider::class
    ]
)
@Singleton
interface SurveyComponent {
    fun inject(surveyAlertUtils: SurveyAlertUtils)
    fun inject(baseFragment: BaseFragment)
    fun inject(pulseSurveyActivity: PulseSurveyActivity)

}
