package recycler

import com.oblalin.aurora.sfcore.network.RestAPIInterface
import injection.ComponentBuilder

/** A list's callback handler; the REST interface its calls go through comes from the network component. */
class RecyclerViewCallbackHandler {
    @JvmField var restInterface: RestAPIInterface? = null

    init {
        ComponentBuilder.builder().build().inject(this)
    }
}
