package app.repository

import app.feed.TilesRepository
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/** Emits the tile list of the home (or of site [siteId]); a failed fetch ends the flow with its error. */
class LoadTilesBlock(private val siteId: String, private val repository: TilesRepository, completion: Continuation<*>?) :
    suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) = collector.emit(repository.tileList(siteId))
}
