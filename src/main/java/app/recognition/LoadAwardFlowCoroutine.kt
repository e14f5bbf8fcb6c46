/*
 * Collects the repository's award flow for postId through a FeedAwardCollector carrying the given
 * retry count.
 */
package app.recognition

suspend fun loadAwardFlow(viewModel: RecognitionViewModel, postId: String, retryCount: Int) {
    viewModel.repository.getFeedAwardsFlow(postId)
        .collect(
            FeedAwardCollector(viewModel, retryCount, postId)
        )
}
