package app.flow

import kotlinx.coroutines.flow.FlowCollector

/** Collects a flow only to run it; the values are dropped. */
object EmptyCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
