/*
 * Declares Retrofit suspend calls for pulse surveys: listing the user's surveys, dismissing one,
 * fetching a survey instance and submitting answers to it. Dismissing returns the same Surveys
 * type as the listing.
 */
package com.oblalin.aurora.networking.api_services

import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import com.oblalin.aurora.commons.model.pulse_survey.Surveys
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SurveyService {

    @GET("v1/my-surveys")
    suspend fun getSurveysListing(): Response<Surveys?>


    @POST("v1/my-surveys/dismiss")
    suspend fun dismissSurveyAlert(
            @Body surveyDismissPayload: SurveyDismissPayload
    ): Response<Surveys?>


    /**
     * A null surveyId makes Retrofit fail the call, because path values must not be null.
     */
    @GET("v1/surveys/participation/{surveyInstanceId}")
    suspend fun getSurveyData(
        @Path("surveyInstanceId") surveyId: String?
    ): Response<SurveyResponse?>

    /**
     * Fetching and submitting use the same path; only GET versus POST tells them apart.
     */
    @POST("v1/surveys/participation/{surveyInstanceId}")
    suspend fun submitSurvey(
        @Path("surveyInstanceId") surveyId: String?,
        @Body request: SurveySubmissionRequest
    ): Response<SurveySubmissionResponse?>

}
