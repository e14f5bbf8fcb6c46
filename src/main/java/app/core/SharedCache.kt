package app.core

/** Process-wide holder that AppUtils creates once. */
class SharedCache {
    companion object {
        @JvmField var instance: SharedCache? = null
    }
}
