package app.questions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.questions.data.QuestionRepository
import data.BaseRepository
import app.mentions.ApiHost
import kotlinx.coroutines.launch
import questiondetail.QuestionDetailBaseViewModel

/**
 * A question list's deletes: deleteQuestion deletes one; [questionResponse] carries the deleted
 * question's id once the server took it, [questionError] the error of a failed delete.
 */
class QuestionViewModel(val repository: QuestionRepository) : QuestionDetailBaseViewModel(repository) {
    val questionResponse = MutableLiveData<String>()
    val questionError = MutableLiveData<Throwable?>()

    fun deleteQuestion(questionId: String) {
        viewModelScope.launch {
            val mapper = BaseRepository(0)
            val result = try {
                mapper.parseResponse(ApiHost().simpplrJwtRestService.deleteQuestionOrAnswer(questionId, "delete", "question"))
            } catch (e: Exception) {
                mapper.handleError(e)
            }
            if (result is com.oblalin.aurora.commons.model.Resource.Success) questionResponse.value = questionId
            else questionError.value = (result as? com.oblalin.aurora.commons.model.Resource.Error<*>)?.throwable
        }
    }
}
