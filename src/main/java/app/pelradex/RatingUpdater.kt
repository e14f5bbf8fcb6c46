/*
 * Applies a rating result to ContentDetailViewModel, switching between the moderation message and
 * the sentiment result. A rated response is enriched in place before it is published, while an
 * unrated one shows the moderation message with a rating count label. Disabled, empty or failed
 * results hide both views.
 */
package app.pelradex

import android.view.View
import dateutils.toDisplayDate
import sentiment.RatingResponse
import com.oblalin.aurora.commons.model.Resource
import common.AppUtils

class RatingUpdater(
    private val result: Resource<RatingResponse>,
    private val viewModel: ContentDetailViewModel,
) {

    suspend fun update() {

        when (result) {
            is Resource.Success -> {
                val resp = result.data
                // Null data also fails this check, so it falls to the else branch that hides both
                // views.
                if (resp?.enabled == true) {

                    viewModel.ratingEnabled.setValue(true)

                    val isRated = AppUtils.hasValue(resp.ratedAt)
                    val rsvpMessage = viewModel.sentimentResultVisibility
                    val moderationMessage = viewModel.moderationMessage

                    if (isRated) {
                        moderationMessage.setValue(View.GONE)
                        rsvpMessage.setValue(View.VISIBLE)

                        // The response is mutated before sentimentState.setValue, so observers
                        // receive the converted date and score together with it.
                        resp.ratedAtConverted = resp.ratedAt?.toDisplayDate()

                        resp.showFinalResults = false

                        if (resp.weightedAverage != null) {
                            // Computed only when weightedAverage exists; otherwise
                            // averageResponsePosition keeps whatever the response already held.
                            resp.averageResponsePosition = ContentDetailViewModel.getSentimentScore(resp)
                        }

                        viewModel.sentimentState.setValue(resp)

                        // True only when CustomQuestionUpdater has set isApprovalFlow and ratings
                        // is present.
                        val showResults = viewModel.isApprovalFlow && resp.ratings != null
                        viewModel.pendingTitle.setValue(showResults)
                    } else {
                        moderationMessage.setValue(View.VISIBLE)
                        rsvpMessage.setValue(View.GONE)

                        val totalRatings = resp.totalRatings
                        // Set even when totalRatings is null, while the count label below is only
                        // updated for a non-null count.
                        viewModel.mustReadProgressVisible.setValue(totalRatings)

                        if (totalRatings != null) {
                            val countLabel = viewModel.capacityVisible
                            // Counts above 102 show +99; otherwise three is subtracted, so 10
                            // gives +7 and 102 gives +99.
                            countLabel.setValue(
                                if (totalRatings > 102) "+99" else "+${totalRatings - 3}"
                            )
                        }
                    }
                } else {
                    viewModel.moderationMessage.setValue(View.GONE)
                    viewModel.sentimentResultVisibility.setValue(View.GONE)
                }
            }
            else -> {
                viewModel.moderationMessage.setValue(View.GONE)
                viewModel.sentimentResultVisibility.setValue(View.GONE)
            }
        }
    }
}
