package callbacks

import io.reactivex.functions.Consumer

/**
 * Passes every received value on to [function]. [kind] only tells the call sites apart.
 */
class FunctionConsumer(@JvmField val kind: Int, @JvmField val function: (Any?) -> Any?) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // The function's return value is dropped, and anything it throws reaches the caller of
        // accept.
        function(value)
    }
}
