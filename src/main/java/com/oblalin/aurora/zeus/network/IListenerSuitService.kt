/*
 * Declares suspend HTTP calls for the awareness and sentiment features of one piece of content,
 * each addressed by a contentId path segment. Awareness offers configuration, a participation
 * check and a participation submit, and the check and the submit share one path, differing only by
 * GET versus POST. Sentiment follows the same pattern: configuration, a current check, and a POST
 * of feedback to the same path as the GET.
 */
package com.oblalin.aurora.zeus.network

import com.oblalin.aurora.commons.model.awareness_check.PelraDexResponse
import com.oblalin.aurora.commons.model.awareness_check.PelraDexSubmitResponse
import com.oblalin.aurora.commons.model.awareness_check.AwarenessParticipationResponse
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.commons.model.sentiment.SentimentConfiguration

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every call returns a nullable Response, so callers must handle null. Non-2xx statuses arrive as
 * a Response rather than as an exception.
 */
interface IListenerSuitService {

    @GET("v1/awareness/{contentId}/configuration")
    suspend fun getPelraDexConfiguration(
        @Path("contentId") contentId: String?
    ): Response<PelraDexResponse>?

    @POST("v1/awareness/{contentId}/participation")
    suspend fun submitPelraDex(
        @Path("contentId") contentId: String?,
        @Body bodyRequest: PelraDexSubmitResponse
    ): Response<AwarenessParticipationResponse>?

    @GET("v1/awareness/{contentId}/participation")
    suspend fun getAwarenessParticipationCheck(
        @Path("contentId") contentId: String?
    ): Response<AwarenessParticipationResponse>?

    @GET("v1/sentiment/{contentId}/configuration")
    suspend fun getSentimentConfiguration(
        @Path("contentId") contentId: String?
    ): Response<SentimentConfiguration>?

    @GET("v1/sentiment/{contentId}")
    suspend fun getSentimentCheck(
        @Path("contentId") contentId: String?
    ): Response<SentimentCheck>?

    @POST("v1/sentiment/{contentId}")
    suspend fun sendSentimentFeedback(
        @Body body: SentimentCheck,
        @Path("contentId") contentId: String?
    ): Response<SentimentCheck>?


}
