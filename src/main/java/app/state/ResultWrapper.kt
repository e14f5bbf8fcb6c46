package app.state

/** A request that failed, with the message to show. */
class ResultWrapper {
    @JvmField var message: String? = null
}
