package kotlinx.coroutines.flow

/** The flow the flow builder makes: each collection runs [block] with the collector. */
class i_2(block: suspend FlowCollector<Any?>.() -> Unit) : Flow<Any?> by flow(block)
