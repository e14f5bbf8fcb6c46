/*
 * Runs loadAwardFlow on the IO dispatcher and returns once its collection ends.
 */
package app.recognition

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAwardCoroutine(viewModel: RecognitionViewModel, postId: String, retryCount: Int) {
    withContext(Dispatchers.IO) {
        loadAwardFlow(viewModel, postId, retryCount)
    }
}
