package app.pelradex

import app.remote.ApiRequest
import kotlinx.coroutines.flow.FlowCollector
import app.network.ResponseMapper
import com.oblalin.aurora.commons.model.Resource

/**
 * Unused by emitError; mapping depends only on the throwable it receives.
 */
class FlowErrorLambda(val owner: ApiRequest, val variant: Int) {

    suspend fun emitError(collector: FlowCollector<Resource<*>>, e: Throwable) {
                    val e1 = ResponseMapper.mapError(e)
                    // Failures reach the collector as a Resource.Error value rather than as a thrown
                    // exception.
                    collector.emit(Resource.Error(null, "error", e1))
        
    }
}
