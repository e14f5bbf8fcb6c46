package refresh

import com.oblalin.aurora.sfcore.network.RestAPIInterface
import injection.ComponentBuilder

/** A list's refresh handler; the REST interface its reloads go through comes from the network component. */
class RecyclerViewRefreshHandler {
    @JvmField var restInterface: RestAPIInterface? = null

    init {
        ComponentBuilder.builder().build().inject(this)
    }
}
