package app.recognition.remote

import base.ResponseMapper
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/** b1 recognition requests for the recognition view model, mapped to resources. */
class RecognitionDataSource(val awsEnvService: IRestAwsEnvService) : ResponseMapper() {

    /** Loading, then the award of a feed post (GET /recognition/feedpost/{id}) or the mapped error. */
    fun getFeedAwardsFlow(postId: String): Flow<Resource<*>> = flow {
        emit(Resource.Loading())
        emit(parseResponse(awsEnvService.getAwardByFeedId(postId)))
    }.catch { emit(handleError(it)) }
}
