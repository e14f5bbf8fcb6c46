package app.dispatch2

import io.reactivex.functions.Consumer

/** An Rx consumer handing each value to handler; index names the subscription it serves. */
class IndexedConsumer(@JvmField val index: Int, @JvmField val handler: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) {
        handler(value)
    }
}
