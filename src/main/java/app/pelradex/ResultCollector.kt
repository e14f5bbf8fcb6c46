/*
 * Routes each Resource emitted by the sentiment flows to the handler chosen by index. Indices 0
 * and 1 launch CustomQuestionUpdater or RatingUpdater on the Main dispatcher. Any other index
 * stores a successful sentiment token and then starts AwarenessLoader, which feeds new
 * ResultCollectors with indices 0 and 1.
 */
package app.pelradex

import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.token.SentimentToken
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import config.AppConstants
import sentiment.CustomQuestionResponse
import sentiment.RatingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.oblalin.aurora.commons.model.Resource
import session.SessionManager
import common.AppUtils

class ResultCollector(
    private val viewModel: ContentDetailViewModel,
    private val index: Int,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A non-Resource value throws ClassCastException here; the generic data type is not
        // checked at runtime.
        val resource = value as Resource<*>
        handleResult(resource)
    }

    // 0: custom question, 1: rating, otherwise: sentiment token
    private suspend fun handleResult(resource: Resource<*>) {
        when (index) {
            0 -> {
                // launch returns at once, so emit does not wait for the UI update to finish.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    CustomQuestionUpdater(
                        result = resource as Resource<CustomQuestionResponse>,
                        viewModel = viewModel
                    ).update()
                }
            }
            1 -> {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    RatingUpdater(
                        result = resource as Resource<RatingResponse>,
                        viewModel = viewModel
                    ).update()
                }
            }
            else -> {
                (resource as? Resource.Success<BaseResponse<SentimentToken>>)?.data?.result?.let { token ->
                    viewModel.selectedSentiment.setValue(Resource.Success(token, null))

                    SessionManager.getInstance()
                    // This block runs only for a Success whose data and result are non-null; any
                    // other resource skips both the token update and AwarenessLoader.
                    val newToken = token.token

                    if (AppUtils.hasValue(newToken)) {
                        // The stored token is replaced when it fails hasValue or differs: stored X
                        // with new Y gives Y, and an equal token is left alone. A new token
                        // failing hasValue never overwrites it.
                        if (!AppUtils.hasValue(AppConstants.sentimentToken) || AppConstants.sentimentToken != newToken) {
                            AppConstants.sentimentToken = newToken
                        }
                    }

                    val contentId = viewModel.contentId
                    // Loading starts on IO only after the token is stored, and emit returns
                    // without waiting for it.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        AwarenessLoader(viewModel, contentId).load()
                    }
                }
            }
        }
    }
}
