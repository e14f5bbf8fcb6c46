package app.pelradex

import kotlinx.coroutines.flow.FlowCollector
import mapper.ResponseMapper
import result.Failure

/**
 * Unused by emitError; mapping depends only on the throwable it receives.
 */
class FlowErrorLambda(val owner: ApiServiceProvider, val variant: Int) {

    suspend fun emitError(collector: FlowCollector<Any?>, e: Throwable) {
                    val e1 = ResponseMapper.mapError(e)
                    // Failures reach the collector as a Failure value rather than as a thrown
                    // exception.
                    collector.emit(Failure(null, "error", e1, 8))
        
    }
}
