/*
 * Receives the result of loading one tile and, on success, enqueues the loaded data paired with
 * its absolute position (baseIndex + tileIndex) into the owning view model's update queue. The
 * original tile is appended to the model list whether or not loading succeeded. Kinds 0, 1 and 2
 * expect a HomeViewModel owner and HomeTileData, and any other kind expects ZeusHomeViewModel and
 * HomeSectionModel.
 */
package app.home

import androidx.lifecycle.ViewModel
import app.zeus.ZeusHomeViewModel
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.Resource as Resource2
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.oblalin.aurora.zeus.home.model.ui_model.HomeSectionModel
import kotlinx.coroutines.flow.FlowCollector

// Publishes a loaded tile at its position; kind selects the result type and the target view model.
class HomeTileCollector(
    val owner: ViewModel,
    val baseIndex: Int,
    val tileIndex: Int,
    val tile: HomeBaseModel,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (kind == 0) {
            // The cast throws a ClassCastException if kind 0 receives anything other than a
            // Resource2, so the upstream flow must emit that type.
            value as Resource2<*>
            // With baseIndex 3 and tileIndex 2, a success is queued for position 5; an error or
            // loading value only adds the tile.
            if (value is Resource2.Success<*>) {
                (owner as HomeViewModel).modelUpdates.enqueueValue(
                    baseIndex + tileIndex to value.data as HomeTileData,
                )
            }
            (owner as HomeViewModel).models.add(tile as HomeTileData)
            return
        }

        collectResource(value as Resource<*>)
    }

    suspend fun collectResource(value: Resource<*>) {
        when (kind) {
            1, 2 -> {
                if (value is Resource.Success<*>) {
                    (owner as HomeViewModel).modelUpdates.enqueueValue(
                        baseIndex + tileIndex to value.data as HomeTileData,
                    )
                }
                (owner as HomeViewModel).models.add(tile as HomeTileData)
            }
            else -> {
                // This branch takes every kind other than 0, 1 and 2, so a wrong kind fails on the
                // owner cast.
                if (value is Resource.Success<*>) {
                    (owner as ZeusHomeViewModel).updates.enqueueValue(
                        baseIndex + tileIndex to value.data as HomeSectionModel,
                    )
                }
                (owner as ZeusHomeViewModel).sections.add(tile as HomeSectionModel)
            }
        }
    }
}
