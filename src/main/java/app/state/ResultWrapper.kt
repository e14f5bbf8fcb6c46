package app.state

/** A request that failed, with the message to show. */
class ResultWrapper {
    @JvmField var message: String? = null
    /** What the failed request still produced (a file kept local). */
    @JvmField var data: Any? = null
}
