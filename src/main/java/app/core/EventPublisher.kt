package app.core

/** Process-wide event publisher that AppUtils creates once. */
class EventPublisher {
    companion object {
        @JvmField var instance: EventPublisher? = null
    }
}
