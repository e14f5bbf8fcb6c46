package app.questions.data

import base.ResponseMapper
import com.oblalin.aurora.sfcore.network.IRestApiService

/** b1 question requests for the question view model; flows call restService and map with this class. */
class QuestionRepository(val restService: IRestApiService) : ResponseMapper()
