package app.questions.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.QueuedLiveData
import questiondetail.QuestionDetailBaseViewModel
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.AnswerListResponse
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionListRequest
import com.oblalin.aurora.commons.model.question.QuestionUiModel
import data.BaseRepository
import home.feed.AppDataRepository
import kotlinx.coroutines.launch
import qna.QnaPostRequest

/**
 * The question page: the question, its answers page by page in the chosen order, and the
 * answer, vote and delete requests. Rows go to the screen through [questionDetailHashMap]
 * ("rows", "question"); [loadingState] is 0 idle, 1 loading the page, 2 posting or deleting.
 */
class QuestionDetailViewModel(val repo: AppDataRepository) : QuestionDetailBaseViewModel(null) {

    constructor() : this(AppDataRepository())

    private val mapper = BaseRepository(0)

    var questionId: String = ""
    var siteId: String = ""
    var answerId: String = ""
    val openDeepLinkedAnswer = MutableLiveData(false)
    val isFromDeeplink = MutableLiveData(false)

    val error2 = MutableLiveData<Throwable>()
    val snackBar = QueuedLiveData<String>()
    val toastMessage = QueuedLiveData<String>()
    val showSlackDialog = MutableLiveData<Boolean>()
    val showSortDialog = MutableLiveData<Boolean>()
    val quesDeleteEvent = QueuedLiveData<String>()
    val questionDetailHashMap = MutableLiveData<HashMap<String, Any?>>()
    val queixRedirectAttachmentDownload = QueuedLiveData<FileItem>()

    val sortItems = ArrayList<QuesSortAndFilterItem>()
    var questionDetailResponse: QuestionDetailResponse? = null
    val answers = ArrayList<Answer>()
    var nextPageToken: String? = null
    var isLoadingAnswers = false
    private var answersGeneration = 0

    /** The key of the chosen sort item, "mostRecent" until one is chosen. */
    val sortBy: String get() = sortItems.firstOrNull { it.isSelected }?.key ?: "mostRecent"

    /** Loads the question and the first page of answers; a refresh keeps the rows until the reply. */
    fun fetchQuestionDetail(isRefresh: Boolean) {
        if (!isRefresh) publishRows(loading = true)
        loadingState.value = 1
        viewModelScope.launch {
            val result = runCatching { mapper.parseBaseResponse(repo.simpplrJwtRestService.getQuestionDetail(questionId)) }
                .getOrElse { mapper.handleError(it) }
            if (result is Resource.Success) {
                questionDetailResponse = (result.data as BaseResponse<*>).result as QuestionDetailResponse?
                questionDetailResponse?.typeOfData = 1
                answers.clear()
                answersGeneration++
                nextPageToken = null
                loadAnswers()
                if (openDeepLinkedAnswer.value == true) loadDeepLinkedAnswer()
            } else fail(result)
            loadingState.value = 0
        }
    }

    /** Loads the next page of answers, if there is one and none is loading. */
    fun loadMoreAnswers() {
        if (isLoadingAnswers || nextPageToken == null) return
        viewModelScope.launch { loadAnswers() }
    }

    private suspend fun loadAnswers() {
        val generation = answersGeneration
        isLoadingAnswers = true
        publishRows(answerLoader = nextPageToken != null)
        val request = QuestionListRequest().apply {
            questionId = this@QuestionDetailViewModel.questionId
            sortBy = this@QuestionDetailViewModel.sortBy
            nextPageToken = this@QuestionDetailViewModel.nextPageToken
            size = 16
        }
        val result = runCatching { mapper.parseBaseResponse(repo.simpplrJwtRestService.getAnswerListForQuestion(request)) }
            .getOrElse { mapper.handleError(it) }
        if (generation != answersGeneration) return
        isLoadingAnswers = false
        if (result is Resource.Success) {
            val page = (result.data as BaseResponse<*>).result as AnswerListResponse?
            page?.listOfItems?.forEach { it.typeOfData = 2; if (answers.none { a -> a.id == it.id }) answers.add(it) }
            nextPageToken = page?.nextPageToken
        } else fail(result)
        publishRows()
    }

    /** The answer a deep link names comes first among the answers. */
    private suspend fun loadDeepLinkedAnswer() {
        val result = runCatching { mapper.parseBaseResponse(repo.simpplrJwtRestService.getAnswerById(answerId)) }
            .getOrElse { mapper.handleError(it) }
        val answer = ((result as? Resource.Success)?.data as BaseResponse<*>?)?.result as Answer? ?: return
        answer.typeOfData = 2
        answers.removeAll { it.id == answer.id }
        answers.add(0, answer)
        publishRows()
    }

    /** Rows: the question, the answers' heading row (count and sort), the answers, then a loader while a page loads. */
    fun publishRows(loading: Boolean = false, answerLoader: Boolean = false) {
        val rows = ArrayList<Any>()
        val question = questionDetailResponse
        if (loading || question == null) {
            repeat(3) { rows.add(QuestionUiModel(4)) }
        } else {
            rows.add(question)
            rows.add(QuestionUiModel(3, answers.size, sortItems.firstOrNull { it.isSelected }?.title))
            rows.addAll(answers)
            if (answerLoader) rows.add(Answer().apply { typeOfData = 2; isLoaderUi = true })
        }
        questionDetailHashMap.value = hashMapOf("rows" to rows, "question" to question)
    }

    /** Chooses the sort item at [position] and reloads the answers in that order. */
    fun selectSort(position: Int) {
        if (position !in sortItems.indices || sortItems[position].isSelected) {
            showSortDialog.value = false
            return
        }
        sortItems.forEachIndexed { i, item -> item.isSelected = i == position }
        showSortDialog.value = false
        answers.clear()
        answersGeneration++
        nextPageToken = null
        viewModelScope.launch { loadAnswers() }
    }

    /** Posts an answer with its body and the uploaded files' ids; the new answer comes first. */
    fun postAnswer(body: JsonObject, fileIds: List<String>) {
        loadingState.value = 2
        val request = QnaPostRequest().apply {
            questionId = this@QuestionDetailViewModel.questionId
            siteId = this@QuestionDetailViewModel.siteId
            this.body = body
            listOfFiles = fileIds
        }
        viewModelScope.launch {
            val result = runCatching { mapper.parseBaseResponse(repo.simpplrJwtRestService.postAnswer(request)) }
                .getOrElse { mapper.handleError(it) }
            loadingState.value = 0
            if (result is Resource.Success) {
                ((result.data as BaseResponse<*>).result as Answer?)?.let {
                    it.typeOfData = 2
                    answers.add(0, it)
                }
                publishRows()
                showSlackDialog.value = true
            } else fail(result)
        }
    }

    /** Votes for an answer, or takes the vote back; the answers are loaded again with their new votes. */
    fun voteAnswer(ansId: String, upVote: Boolean) {
        viewModelScope.launch {
            val result = runCatching {
                mapper.parseBaseResponse(repo.simpplrJwtRestService.upvoteAndDownVoteAnswer(ansId, if (upVote) "upvote" else "downvote"))
            }.getOrElse { mapper.handleError(it) }
            if (result !is Resource.Success) return@launch fail(result)
            answers.clear()
            answersGeneration++
            nextPageToken = null
            loadAnswers()
        }
    }

    /** Deletes the question; quesDeleteEvent carries its id once the server took it. */
    fun deleteQuestion(quesId: String) {
        loadingState.value = 2
        viewModelScope.launch {
            val result = runCatching { mapper.parseBaseResponse(repo.simpplrJwtRestService.deleteQuestionOrAnswer(quesId, "delete", "question")) }
                .getOrElse { mapper.handleError(it) }
            questionDeleteSheet.value = false
            if (result is Resource.Success) quesDeleteEvent.value = quesId
            else {
                loadingState.value = 0
                fail(result)
            }
        }
    }

    /** Deletes an answer and drops its row. */
    fun deleteAnswer(ansId: String) {
        loadingState.value = 2
        viewModelScope.launch {
            val result = runCatching { mapper.parseBaseResponse(repo.simpplrJwtRestService.deleteQuestionOrAnswer(ansId, "delete", "answer")) }
                .getOrElse { mapper.handleError(it) }
            loadingState.value = 0
            showDeleteAnswerDialog.value = false
            if (result is Resource.Success) {
                answers.removeAll { it.id == ansId }
                publishRows()
            } else fail(result)
        }
    }

    private fun fail(result: Resource<*>) {
        error2.value = (result as? Resource.Error<*>)?.throwable ?: Throwable("Genric")
    }
}
