package app.survey.data

import com.oblalin.aurora.networking.api_services.SurveyService
import data.BaseRepository

/** Pulse survey requests; the flows call surveyService and map its replies with this repository. */
class SurveyRepository(val surveyService: SurveyService) : BaseRepository(0)
