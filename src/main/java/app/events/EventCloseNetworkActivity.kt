package app.events

/** Sent on the shared bus when the passcode screen was cancelled: screens behind it close when [isFinishActivity]. */
class EventCloseNetworkActivity {
    var isFinishActivity = false
}
