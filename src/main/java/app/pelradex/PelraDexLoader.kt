/*
 * Turns a fetched awareness response into view-model state. On success with a body, it can first
 * clear old questions, then sets visibility from the enabled flag. When enabled, it keeps only
 * questions that have options, storing how many options are correct, and launches
 * TimelineConstants on the IO dispatcher. Whatever the resource, it finally posts the submit and
 * refresh signals.
 */
package app.pelradex

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.ListUtils
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.PelraDexResponse

class PelraDexLoader(
    private val resource: Resource<*>,
    private val viewModel: PelraDexViewModel,
    private val resetState: Boolean
) {

    suspend fun load() {
        when (resource) {
            is Resource.Success -> {
                val resp = resource.data as PelraDexResponse?
                if (resp != null) {
                    // Clearing on reset stops a refetch from appending to earlier questions;
                    // isResultShown is overwritten right after in either case.
                    if (resetState) {
                        viewModel.isResultShown = false
                        viewModel.questionList.clear()
                    }
                    // A null enabled flag counts as disabled, which hides awareness and skips
                    // question loading.
                    viewModel.isResultShown = resp.enabled ?: false
                    viewModel.showAwareness.postValue(viewModel.isResultShown)
                    viewModel.hideAwareness.postValue(!viewModel.isResultShown)
                    if (viewModel.isResultShown == true) {
                        resp.questions?.let { qList ->
                            for (item in qList) {
                                if (item != null) {
                                    if (ListUtils.isValidList(item.options)) {
                                        // Example: options marked correct, wrong and correct give
                                        // a count of 2; null options and null flags are not
                                        // counted.
                                        var correctAnwerCount = 0
                                        val options = item.options ?: arrayListOf()
                                        for (option in options) {
                                            if (option?.correct == true) {
                                                correctAnwerCount += 1
                                            }
                                        }
                                        item.setNoOfAnswerNeedToGiven(correctAnwerCount)
                                        viewModel.questionList.add(item)
                                    }
                                }
                            }
                        }
                        // Launched after the question list is filled, on its own coroutine, so
                        // load does not wait for it.
                        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { TimelineConstants(viewModel).run() }
                    }
                    // Posted whether or not awareness is enabled, as long as a body arrived.
                    viewModel.questionsState.postValue(resp.createdAt)
                } else {
                    viewModel.isResultShown = false
                }
            }

            else -> {

            }
        }
        // These two posts run for every resource, including errors and loading states.
        viewModel.submitResult.postValue(true)
        viewModel.answerLive.postValue(viewModel.isRefreshPending)
    }

}
