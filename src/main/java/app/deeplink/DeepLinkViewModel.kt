package app.deeplink

import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.model.Resource
import deeplink.DeepLinkRepository
import kotlinx.coroutines.flow.MutableStateFlow

class DeepLinkViewModel(val repository: DeepLinkRepository) : ViewModel() {

    /**
     * Starts as Resource.NoData, so collectors see an empty state before any load.
     */
    val resourceState: MutableStateFlow<Resource<*>> = MutableStateFlow(Resource.NoData())
}
