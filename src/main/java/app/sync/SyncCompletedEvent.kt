package app.sync

/** Published on [app.events.EventBus] once a session sync has been applied. */
class SyncCompletedEvent {
    @JvmField var synced: Boolean = false
}
