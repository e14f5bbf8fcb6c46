/*
 * Adapts a Kotlin lambda to an RxJava Consumer, so each emitted value, null included, reaches the
 * handler.
 */
package app.pelradex

import io.reactivex.functions.Consumer

@Suppress("ClassName")
class FunctionConsumer(
    private val id: Int,
    private val handler: (Any?) -> Unit
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        handler(t)
    }
}
