package app.core

/** Process-wide holder that AppUtils creates once. */
class SharedState {
    companion object {
        @JvmField var instance: SharedState? = null
    }
}
