package kotlinx.coroutines.flow

/** The flow the catch operator makes: [source], with [action] run on the exception that ends it. */
class d_2(source: Flow<Any?>, action: suspend FlowCollector<Any?>.(Throwable) -> Unit) : Flow<Any?> by source.catch(action)
