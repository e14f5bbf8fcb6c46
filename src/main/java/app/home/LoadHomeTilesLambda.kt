/*
 * Builds a tile-loading flow from the view model's site id and tiles repository, passes it with a
 * TilesFlowMapper to d_2, and collects the result with r_2.
 */
package app.home

import androidx.databinding.r_2
import app.repository.LoadTilesBlock
import app.repository.TilesFlowMapper
import kotlinx.coroutines.flow.d_2
import kotlinx.coroutines.flow.flow

class LoadHomeTilesLambda(
    val viewModel: HomeViewModel,
) {
    suspend fun invoke() {
        val repository = viewModel.tilesRepository
        val siteId = viewModel.siteId

        val flow = d_2(
            flow(LoadTilesBlock(siteId, repository, null)),
            TilesFlowMapper(repository, null, 4),
        )
        flow.collect(r_2(viewModel, 5))
    }
}
