package app.result

/** Published when the result of a campaign action arrives: loading ends, completed is set, id only on success. */
class ResultEvent {
    @JvmField var loading: Boolean = false
    @JvmField var completed: Boolean = false
    @JvmField var id: String? = null
}
