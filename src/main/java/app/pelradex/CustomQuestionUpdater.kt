/*
 * Applies the custom-question result to ContentDetailViewModel. An enabled question with a value
 * becomes the search query; otherwise the moderation and sentiment-result views are hidden. It
 * also sets isApprovalFlow, which RatingUpdater later reads to decide pendingTitle.
 */
package app.pelradex

import android.view.View
import sentiment.CustomQuestionResponse
import com.oblalin.aurora.commons.model.Resource
import common.AppUtils

class CustomQuestionUpdater(
    private val result: Resource<CustomQuestionResponse>,
    private val viewModel: ContentDetailViewModel,
) {

    suspend fun update() {
        when (result) {
            is Resource.Success -> {
                val resp = result.data
                if (resp?.enabled == true && AppUtils.hasValue(resp.customQuestion)) {
                    // The template turns the value into a String; ResultCollector launches update
                    // on the Main dispatcher, where these setValue calls run.
                    viewModel.searchQuery.setValue("${resp.customQuestion}")
                } else {
                    viewModel.moderationMessage.setValue(View.GONE)
                    viewModel.sentimentResultVisibility.setValue(View.GONE)
                }

                // Equivalent to: if (response == null || response.getShowResults() == null) isApprovalFlow = false
                viewModel.isApprovalFlow = resp?.showResults ?: false
            }
            else -> {
                viewModel.moderationMessage.setValue(View.GONE)
                viewModel.sentimentResultVisibility.setValue(View.GONE)
            }
        }
    }
}
