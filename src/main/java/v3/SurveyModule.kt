package v3

import app.survey.data.SurveyRepository
import com.oblalin.aurora.networking.api_services.SurveyService
import dagger.Module
import dagger.Provides
import di.AppModule
import network.ServiceFactory

/** Provides the pulse survey service (on the signed-in instance, with the user's token) and its repository. */
@Module
class SurveyModule(private val appModule: AppModule = AppModule()) {
    @Provides
    fun surveyService(): SurveyService =
        ServiceFactory(appModule).tokenService()!!.apiClient.create(SurveyService::class.java)

    @Provides
    fun surveyRepository(service: SurveyService): SurveyRepository = SurveyRepository(service)
}
