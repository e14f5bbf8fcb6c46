/*
 * Saves newsletter polling data, people lists and recent searches to the local database, and
 * builds cold flows for search, question lists, posting a question and a content's configuration.
 * Every database write opens `AppDatabase.getDatabase` with `BaseApplication.instance`. The flows
 * make no request until they are collected, and each collection starts a fresh call. Only
 * `fetchPelraDex` turns a failure into a value; errors from `searchQuestions` and
 * `addQuestionsFlow` reach the collector.
 */
package home.feed

import app.application.BaseApplication
import app.remote.BaseRestRepository
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData
import com.oblalin.aurora.commons.database.core.tables.People
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flow
import search.SearchFlowHelper
import search.SearchLambda

open class AppDataRepository : BaseRestRepository() {

    companion object {
        @JvmField
        var instance: AppDataRepository? = null

        @JvmField
        var backupInstance: AppDataRepository? = null
    }

    suspend fun saveNewsletterPollingData(data: NewsletterPollingData?) {
        // Only a NullPointerException is caught here, printed and dropped, so the caller cannot
        // tell that the row was not saved; any other exception propagates.
        try {
            AppDatabase.getDatabase(BaseApplication.instance).dbQueriesDao().insertNewsletterPollingData(data)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    fun searchFlow(token: String, q: String?, isVisible: Boolean): d_2 {
        // The flow is built from the visibility flag, this repository, the query and the token,
        // and it runs only when collected.
        val searchLambda = SearchLambda(isVisible, this, q, token, null)
        val searchSource = flow(searchLambda)
        val flowHelper = SearchFlowHelper(this, null, 2)
        return d_2(searchSource, flowHelper)
    }

    suspend fun savePeopleData(peopleList: ArrayList<People>?, query: String?, ) {
        // A null list makes no database call; unlike the other saves, exceptions from the DAO are
        // not caught here.
        peopleList?.let {
            AppDatabase.getDatabase(BaseApplication.instance)
                .celebrationDao().insertAndDeletePeopleData(it,query)
        }
    }

    suspend fun saveRecentSearch(recentText: Recent_search?) {
        try {
            AppDatabase.getDatabase(BaseApplication.instance).dbQueriesDao().insertRecentSearch(recentText)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /** Questions matching the term (the ask screen's similar questions), as a Resource of the reply. */
    fun searchQuestions(term: String) = kotlinx.coroutines.flow.flow<com.oblalin.aurora.commons.model.Resource<*>> {
        val request = com.oblalin.aurora.commons.model.question.QuestionListRequest(term)
        // Emits exactly one parsed reply; a failing call throws to the collector, since there is
        // no `catch`.
        emit(data.BaseRepository(0).parseResponse(simpplrJwtRestService.getQuestionList(request)))
    }

    /** Posts a new question, as a Resource of the reply. */
    fun addQuestionsFlow(request: qna.QnaPostRequest) = kotlinx.coroutines.flow.flow<com.oblalin.aurora.commons.model.Resource<*>> {
        emit(data.BaseRepository(0).parseResponse(simpplrJwtRestService.postQuestionRequest(request)))
    }

    /** The awareness check of a content (its questions), as a flow of one Resource; a failure arrives as Resource.Error. */
    fun fetchPelraDex(contentId: String) = kotlinx.coroutines.flow.flow<com.oblalin.aurora.commons.model.Resource<*>> {
        // The `catch` below sees only exceptions raised upstream of it, and replaces them with a
        // single Error carrying `mapError` of the throwable.
        emit(toResource(externalRestServiceAws.getPelraDexConfiguration(contentId)))
    }.catch { emit(com.oblalin.aurora.commons.model.Resource.Error(null, "error", mapError(it))) }
}
