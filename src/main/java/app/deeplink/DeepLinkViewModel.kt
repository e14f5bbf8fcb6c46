package app.deeplink

import androidx.lifecycle.ViewModel
import app.flow.StateFlows
import com.oblalin.aurora.commons.model.Resource
import kotlinx.coroutines.flow.o_2

class DeepLinkViewModel(val repository: DeepLinkRepository) : ViewModel() {

    /**
     * Starts as Resource.NoData, so collectors see an empty state before any load.
     */
    val resourceState: o_2 = StateFlows.create(Resource.NoData())
}
