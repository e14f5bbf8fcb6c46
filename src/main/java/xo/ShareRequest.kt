package xo

/** Outcome of a sync. */
class ShareRequest {
    @JvmField var succeeded = false
    @JvmField var id: String? = null
}
