package app.deeplink

import android.content.Context
import androidx.lifecycle.ViewModel
import com.oblalin.aurora.commons.model.Resource
import deeplink.DeepLinkRepository
import kotlinx.coroutines.flow.MutableStateFlow

class DeepLinkViewModel(val repository: DeepLinkRepository) : ViewModel() {

    /**
     * Starts as Resource.NoData, so collectors see an empty state before any load.
     */
    val resourceState: MutableStateFlow<Resource<*>> = MutableStateFlow(Resource.NoData())

    /** Asks the deep-link service which page [body]'s link names; the answer lands in resourceState. */
    suspend fun fetchDeeplinkPageInfo(body: DeepLinkUrlBody, context: Context) = DeepLinkLoadJob(this, body, context).run()
}
