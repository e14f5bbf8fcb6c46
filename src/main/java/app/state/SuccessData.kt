package app.state

/** A request that succeeded, with its data or the query it was made with. */
class SuccessData {
    @JvmField var data: Any? = null
    @JvmField var map: Map<*, *>? = null
}
