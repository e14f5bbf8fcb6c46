/*
 * Turns the resources emitted by the repository flows into LiveData updates on a
 * WriteQuestionViewModel. In search mode, a Success carrying a question list replaces
 * owner.questionItems and posts the list on successResult, and any other resource clears the list.
 * In the other mode, every resource switches loadingState off. A Success then posts the created
 * QuestionItem on postResult, and an Error or any other resource shows an error on the main
 * dispatcher.
 */
package app.question.viewmodel

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.question.QuestionListResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// collectorType 0 handles search results, any other value handles a posted question
internal class ResourceCollector
    (val owner: WriteQuestionViewModel, val collectorType: Int) : FlowCollector<Resource<*>> {
        public override suspend fun emit(value: Resource<*>) {
            handleResource(value)
        }

        public suspend fun handleResource(resource: Resource<*>) {
            when (collectorType) {
                0 -> {
                    if (resource is Resource.Success<*>) {
                        val response: BaseResponse<*>? = resource.data as BaseResponse<*>?
                        if (response != null) {
                            val data: QuestionListResponse? = response.result as QuestionListResponse?
                            if (data != null) {
                                val item = data.questionItems
                                // This drops results from a superseded search. If searchSimilar
                                // has cancelled this job, isCancelled is true and the old list is
                                // kept. If currentJob is null, the comparison with false also
                                // fails, so the results are skipped.
                                if (item != null && this.owner.currentJob?.isCancelled == false) {
                                    owner.questionItems.clear()
                                    owner.questionItems.addAll(item)
                                    owner.successResult.postValue(item)
                                }
                            }
                        }

                    } else {
                        // Any resource that is not a Success empties the list and posts the empty
                        // list, so stale suggestions are not left on screen.
                        owner.questionItems.clear()
                        owner.successResult.postValue(owner.questionItems)
                    }
                }
                else -> {
                    // This runs before the type check, so the loading flag set by submitQuestion
                    // is cleared by whichever resource arrives first.
                    owner.loadingState.postValue(false)
                    if (resource is Resource.Success<*>) {
                        val response_1: BaseResponse<*>? = resource.data as BaseResponse<*>?
                        if (response_1 != null) {
                            val data_1: QuestionItem? = response_1.result as QuestionItem?
                            if (data_1 != null) {
                                owner.postResult.postValue(data_1)
                            }
                        }
                    } else if (resource is Resource.Error<*>) {
                        // showError is called on the main dispatcher. A fixed placeholder
                        // Throwable is used when the Error has none.
                        owner.viewModelScope.launch(Dispatchers.Main) {
                            val throwable = resource.throwable
                            val error = throwable ?: Throwable("Genric")
                            owner.showError(error, 1, false)
                        }
                    } else {
                        owner.viewModelScope.launch(Dispatchers.Main) {
                            owner.showError(Throwable("Genric"), 1, false)
                        }
                    }
                }
            }
        }
    }
