package app.repository

import app.feed.TilesRepository
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Kind 4: a tile list that could not be fetched counts as no tiles. */
class TilesFlowMapper(private val repository: TilesRepository, completion: Continuation<*>?, private val kind: Int) :
    suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, e: Throwable) {
        okio.v.G(repository.mapError(e))
        collector.emit(emptyList<HomeTileData>())
    }
}
