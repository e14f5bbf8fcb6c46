/*
 * Declares the Retrofit service for the app's own backend, covering recognition and awards,
 * questions and answers, surveys, sentiment and awareness checks, and a search token. Each suspend
 * method sends one HTTP request and returns the Retrofit Response, so callers must check
 * isSuccessful and read body() themselves, while transport failures surface as exceptions from the
 * suspend call. Paths without a leading slash resolve relative to the base URL, and paths with one
 * resolve against the host root. The interface holds no state, and its methods can be called in
 * any order.
 */
package com.oblalin.aurora.sfcore.network

import sentiment.CustomQuestionResponse
import sentiment.RatingResponse

import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.company_values.CompanyValueResponse
import com.oblalin.aurora.commons.model.coveo.CoveoToken
import com.oblalin.aurora.commons.model.coveo.CoveoTokenResponse
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.pulse_survey.SurveyDismissPayload
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionResponse
import com.oblalin.aurora.commons.model.pulse_survey.Surveys
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.AnswerListResponse
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import com.oblalin.aurora.commons.model.question.SimpplrJwtResponse
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardList
import com.oblalin.aurora.commons.model.recognition.DorlaZaAndExpertiseConfigResponse
import com.oblalin.aurora.commons.model.recognition.FeedAwardResponse
import com.oblalin.aurora.commons.model.recognition.PeopleAwardList
import com.oblalin.aurora.commons.model.recognition.feed.CreateRecognitionPostResponse
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.commons.model.recognition.save_recognition.aws.SaveRecognition
import com.oblalin.aurora.commons.model.recognition.save_recognition_hub.aws.SaveDraleLor
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.ActivityResponse
import com.oblalin.aurora.commons.model.recognition_hub.CalsaLin
import com.oblalin.aurora.commons.model.recognition_hub.ColleaguesList
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateNominate
import com.oblalin.aurora.commons.model.recognition_hub.DirectAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominateColleagueResponse
import com.oblalin.aurora.commons.model.recognition_hub.NominationAwardPostRequest
import com.oblalin.aurora.commons.model.recognition_hub.NominationAwardPostResponse
import com.oblalin.aurora.commons.model.recognition_hub.NominationDetailResponse
import com.oblalin.aurora.commons.model.recognition_hub.Nominations
import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.PelraDexResponse
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.AwarenessParticipationResponse
import com.oblalin.aurora.sfcore.model.ActivityDataResponse
import awardcomment.CommentPostRequest
import qna.QnaPostRequest
import awareness.AwarenessParticipationRequest

import java.util.ArrayList

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IRestAwsEnvService {
    /**
     * The fixed messageType=html query is sent on every call, and Retrofit appends skip and size
     * after it; pageNo 2 with pageSize 20 gives ...activity?messageType=html&skip=2&size=20.
     */
    @GET("recognition/hub/activity?messageType=html")
    suspend fun getActivityData(
        @Query("skip") pageNo: Int,
        @Query("size") pageSize: Int
    ): Response<ActivityDataResponse>

    /**
     * Each list becomes one repeated query pair per element, so departmentIds ["a","b"] sends
     * departmentIds=a&departmentIds=b. A null list leaves the parameter out, and an empty list
     * adds nothing.
     */
    @GET("recognition/search/users")
    suspend fun getPeopleListFromRecognitionServer(
        @Query("q") searchQuery: String,
        @Query("size") size: Int,
        @Query("departmentIds") departmentIds: ArrayList<String>?,
        @Query("locationIds") locationIds: ArrayList<String>?,
        @Query("targetDefIds") targetDefIds: ArrayList<String>?
    ): Response<BaseResponse<ArrayList<PeopleItem>>>

    /**
     * The body comes back as a raw ResponseBody, so the caller must read or close it to release
     * the connection; the same applies to every ResponseBody-returning method below.
     */
    @POST("recognition/recognition")
    suspend fun saveRecognition(@Body  data : SaveRecognition): Response<ResponseBody>

    @POST("qna/v1/question/search/listing?origin=mobile")
    suspend fun getQuestionList(@Body request: QuestionListRequest): Response<BaseResponse<QuestionListResponse>>

    /**
     * This API gives the list of question and answer question of Content
     * */
    @POST("qna/v1/question/content-feed/listing?origin=mobile")
    suspend fun  getQuestionListForContent(@Body request: QuestionListRequest): Response<BaseResponse<QuestionListResponse>>

    /**
     * This API gives the question auto suggestions
     * */
    @GET("qna/v1/question/search/suggestion?criteria=all&exemptQuestionId=undefined")
    suspend fun questionAutoComplete(@Query("term") term: String?): Response<BaseResponse<QuestionListResponse>>

    /**
     * quesId fills the path segment after URL encoding; "42" requests
     * qna/v1/question/42/view?origin=mobile.
     */
    @GET("qna/v1/question/{quesId}/view?origin=mobile")
    suspend fun getQuestionDetail(@Path("quesId") quesId: String): Response<BaseResponse<QuestionDetailResponse>>

    /**
     * The leading slash makes Retrofit resolve this against the host root, dropping any path
     * prefix the base URL carries, unlike the relative recognition paths.
     */
    @GET("/recognition/awards")
    suspend fun getAllAwards():Response<AwardList>

    /**
     * postAnswer uses the same QnaPostRequest body type, so only the endpoint decides whether a
     * question or an answer is created.
     */
    @POST("qna/v1/question/new?origin=mobile")
    suspend fun postQuestionRequest(@Body request: QnaPostRequest): Response<BaseResponse<QuestionItem>>

    /**
     * Path placeholders bind by name, not by argument order; deleteQuestionOrAnswer("42", "a",
     * "b") requests qna/v1/b/42/a.
     */
    @DELETE("qna/v1/{type}/{id}/{action}")
    suspend fun deleteQuestionOrAnswer(@Path("id") ansId: String, @Path("action") action: String, @Path("type") type: String): Response<BaseResponse<String>>

    /**
     * This reuses the QuestionListRequest body of the question listings, but the result is parsed
     * as AnswerListResponse.
     */
    @POST("qna/v1/answer/search/listing?origin=mobile")
    suspend fun getAnswerListForQuestion(@Body request: QuestionListRequest): Response<BaseResponse<AnswerListResponse>>

    @POST("qna/v1/answer/new?origin=mobile")
    suspend fun postAnswer(@Body request: QnaPostRequest): Response<BaseResponse<Answer>>

    /**
     * typeOfVote becomes the final path segment, so one method serves every vote kind the server
     * accepts at that position.
     */
    @POST("qna/v1/answer/{ansId}/{typeOfVote}")
    suspend fun upvoteAndDownVoteAnswer(@Path("ansId") ansId: String, @Path("typeOfVote") typeOfVote: String): Response<BaseResponse<String>>

    @GET("qna/v1/answer/{ansId}/view?origin=mobile")
    suspend fun getAnswerById(@Path("ansId") ansId: String): Response<BaseResponse<Answer>>

    /**
     * This is a POST with no body whose only varying input is the "_" query value, so each
     * distinct timeStamp yields a distinct URL.
     */
    @POST("apex/DataServerRO?target=UtilityDataServer&action=getJWTToken")
    suspend fun getSimpplrJwtToken(@Query("_") timeStamp: String): Response<BaseResponse<SimpplrJwtResponse>>

    //Company Values
    @GET("recognition/dorlaZa/search")
    suspend fun getDorlaZaList(@Query("q") query: String): Response<CompanyValueResponse>

    @GET("recognition/users/{userId}/awards")
    suspend fun getAwardsForPeople(@Path("userId") userId: String?): Response<PeopleAwardList>

    /**
     * This is root-relative because of the leading slash; orgId must be non-null despite its
     * nullable type.
     */
    @GET("/recognition/tenant/{orgId}/config")
    suspend fun checkForCompanyValueAndExpertiseConfig(@Path("orgId") orgId: String?): Response<DorlaZaAndExpertiseConfigResponse>

    @GET("recognition/awards/{awardId}")
    suspend fun getAwardById(@Path("awardId") awardId: String?): Response<AwardDetail>

    /**
     * This is root-relative, like getAllAwards, and returns FeedAwardResponse rather than
     * AwardDetail.
     */
    @GET("/recognition/feedpost/{feedPostId}")
    suspend fun getAwardByFeedId(@Path("feedPostId") feedPostId: String?): Response<FeedAwardResponse>

    @GET("recognition/users/{userId}/colleagues")
    suspend fun getColleaguesList(@Path("userId") userId: String?): Response<ColleaguesList>

    /**
     * This combines a path id with a JSON body; a null nominationInstanceId throws before sending.
     */
    @POST("recognition/nominationInstance/{nominationInstanceId}/nominate")
    suspend fun nominateColleague(@Path("nominationInstanceId") nominationInstanceId: String?, @Body request: NominateColleagueRequest): Response<NominateColleagueResponse>

    @PUT("/recognition/nomination/{nominationId}/personalize")
    suspend fun postPersonalizeMessageForAward(@Path("nominationId") nominationId: String?, @Body request: PersonalizeAwardRequest?): Response<Unit>

    /**
     * This returns Response<Unit>, so only the status code tells the caller whether the award was
     * posted.
     */
    @POST("recognition/directAwardInstance/{directAwardId}")
    suspend fun postDirectRecognitionAward(@Path("directAwardId") directAwardId: String?, @Body request: DirectAwardPostRequest): Response<Unit>

    /**
     * There is no path parameter here; everything about the nomination travels in the body, and
     * the result is parsed as NominationAwardPostResponse.
     */
    @POST("recognition/v2/recognition/nomination")
    suspend fun postNominationRecognitionAward(@Body request: NominationAwardPostRequest): Response<NominationAwardPostResponse>

    @GET("recognition/users/{userId}/awardsByGroup")
    suspend fun getProfileRecognition(@Path("userId") userId: String?): Response<AwardsByGroup>

    /**
     * This takes no parameters and returns DelegateNominate, which is not wrapped in BaseResponse.
     */
    @GET("recognition/v2/hub/actions")
    suspend fun getDelegateNominateData(): Response<DelegateNominate>

    /**
     * The JSON is expected to be a top-level array of DelegateItem, with no wrapper object.
     */
    @GET("recognition/user/getNominations")
    suspend fun getNominationDataForHomeTile(): Response<ArrayList<DelegateItem>>

    /**
     * This parses the same DelegateItem type as getNominationDetailForFeedPost, so both detail
     * sources can feed one model.
     */
    @GET("recognition/directAwardInstance/{directAwardId}")
    suspend fun getDirectRecognitionAward(@Path("directAwardId") directAwardId: String?): Response<DelegateItem>

    @GET("/recognition/nominationInstance/{objectId}/feedPost")
    suspend fun getNominationDetailForFeedPost(@Path("objectId") objectId: String?): Response<DelegateItem>

    /**
     * Both values are path segments bound by name; callSkipAwardApi("7", "t") posts to
     * recognition/t/7/skip.
     */
    @POST("recognition/{type}/{awardId}/skip")
    suspend fun callSkipAwardApi(@Path("awardId") awardId: String?,@Path("type") type: String?): Response<Unit>

    /**
     * This is the same path as getActivityData but without messageType=html. The type list repeats
     * per element, so ["a","b"] with skip 0 and size 10 gives ?type=a&type=b&skip=0&size=10.
     */
    @GET("recognition/hub/activity")
    suspend fun getActivityResponseForDraleLor(@Query("type") type: ArrayList<String>, @Query("skip") skip: Int, @Query("size") size: Int): Response<ActivityResponse>

    /**
     * pageNumber is a String and pageSize an Int, and both are sent as text; "1" and 10 give
     * ?pageNumber=1&pageSize=10.
     */
    @GET("/recognition/nominationInstance/{nominationInstanceId}/nominations")
    suspend fun getListOfNominees(
        @Path("nominationInstanceId") nominationInstanceId: String,
        @Query("pageNumber") pageNo: String,
        @Query("pageSize")  pageSize: Int
    ): Response<Nominations>

    /**
     * Paging here uses skip and size, unlike the pageNumber and pageSize of getListOfNominees.
     */
    @GET("/recognition/nominationInstance/{nominationInstanceId}/nominations/{userId}")
    suspend fun getUserListForNominee(
        @Path("nominationInstanceId") nominationInstanceId: String,
        @Path("userId") userId: String,
        @Query("skip") skip: Int,
        @Query("size") size: Int
    ): Response<NominationDetailResponse>


    /**
     * The activity list is wrapped in BaseResponse, unlike getActivityResponseForDraleLor, which
     * parses ActivityResponse directly.
     */
    @GET("recognition/relevantActivity")
    suspend fun getRecognitionActivityDataForHomeTile(@Query("size") size : Int): Response<BaseResponse<ArrayList<ActivityItem>>>

    /**
     * The fixed messageType=html query follows the encoded awardId.
     */
    @GET("recognition/recognition/{awardId}?messageType=html")
    suspend fun getPeerAwardDetail(@Path("awardId") awardId : String): Response<ActivityItem>

    //region put-api

    @PUT("recognition/recognition/{awardId}/cheer")
    suspend fun cheerAward(@Path("awardId") awardId : String): Response<ResponseBody>

    /**
     * Liking a comment is a PUT with no body; unlikeAwardComment hits the same path with DELETE.
     */
    @PUT("recognition/recognition/{awardId}/comment/{commentId}/like")
    suspend fun likeAwardComment(@Path("awardId") awardId : String, @Path("commentId") commentId: String) : Response<ResponseBody>

    /**
     * Adding a comment is a PUT carrying the comment as JSON, and the response body is discarded
     * as Unit.
     */
    @PUT("recognition/recognition/{awardId}/comment")
    suspend fun postAwardComment(@Path("awardId") awardId : String, @Body commentPostRequest : CommentPostRequest) : Response<Unit>

    //endregion

    @DELETE("recognition/recognition/{awardId}/cheer")
    suspend fun unCheerAward(@Path("awardId") awardId : String): Response<ResponseBody>

    /**
     * This is the DELETE counterpart of likeAwardComment on the identical path, just as
     * unCheerAward mirrors cheerAward.
     */
    @DELETE("recognition/recognition/{awardId}/comment/{commentId}/like")
    suspend fun unlikeAwardComment(@Path("awardId") awardId : String, @Path("commentId") commentId: String) : Response<ResponseBody>

    /**
     * Sorting and message format are fixed in the path; pageNo is sent as skip, so skip 0 with
     * size 10 requests the ten newest comments.
     */
    @GET("recognition/recognition/{awardId}/comments?sort=desc&messageType=html")
    suspend fun getCalsaLin(@Path("awardId") awardId : String, @Query("skip") pageNo:Int, @Query("size") size : Int) : Response<CalsaLin>

    /**
     * The created post is parsed as CreateRecognitionPostResponse, unlike saveRecognition, which
     * returns the raw body.
     */
    @POST("recognition/create")
    suspend fun postDraleLor(@Body data: SaveDraleLor): Response<CreateRecognitionPostResponse>

    /**
     * These v1 paths carry no recognition prefix but are still relative to the base URL.
     */
    @GET("v1/my-surveys")
    suspend fun getSurveysListing(): Response<Surveys>

    @GET("v1/surveys/participation/{surveyInstanceId}")
    suspend fun getSurveyData(@Path("surveyInstanceId") surveyInstanceId: String?): Response<SurveyResponse>

    /**
     * Dismissal returns Surveys, the same type getSurveysListing returns.
     */
    @POST("v1/my-surveys/dismiss")
    suspend fun dismissSurveyAlert(@Body surveyDismissPayload: SurveyDismissPayload): Response<Surveys>

    /**
     * This is the same path as getSurveyData: GET reads the survey instance and POST submits
     * answers to it.
     */
    @POST("v1/surveys/participation/{surveyInstanceId}")
    suspend fun submitSurvey(@Path("surveyInstanceId") surveyInstanceId: String?, @Body request: SurveySubmissionRequest): Response<SurveySubmissionResponse>


    // Sentiment Check
    @GET("v1/sentiment/{contentId}")
    suspend fun getSentimentCheck(@Path("contentId") contentId: String?): Response<RatingResponse>

    /**
     * The body is declared before the path argument, which Retrofit allows because binding is by
     * annotation; RatingResponse is both the sent and the received type.
     */
    @POST("v1/sentiment/{contentId}")
    suspend fun sendSentimentFeedback(@Body body: RatingResponse, @Path("contentId") contentId: String?): Response<RatingResponse>

    @GET("v1/sentiment/{contentId}/configuration")
    suspend fun getSentimentConfigration(@Path("contentId") contentId: String?): Response<CustomQuestionResponse>

    /**
     * getAwarenessParticipationCheck and submitPelraDex share this path and response type,
     * differing only in GET versus POST.
     */
    @GET("v1/awareness/{contentId}/participation")
    suspend fun getAwarenessParticipationCheck(@Path("contentId") contentId: String?): Response<AwarenessParticipationResponse>

    @GET("v1/awareness/{contentId}/configuration")
    suspend fun getPelraDexConfiguration(@Path("contentId") contentId: String?): Response<PelraDexResponse>

    @POST("v1/awareness/{contentId}/participation")
    suspend fun submitPelraDex(@Path("contentId") contentId: String?, @Body bodyRequest: AwarenessParticipationRequest): Response<AwarenessParticipationResponse>

    /**
     * The request token object is sent as JSON, and the reply is wrapped in BaseResponse.
     */
    @POST("v1/search/coveo/token")
    suspend fun getCoveoToken(@Body token: CoveoToken): Response<BaseResponse<CoveoTokenResponse>>

}
