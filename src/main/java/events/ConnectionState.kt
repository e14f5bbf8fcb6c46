package events

/** The feed's availability: [disabled] when the org turned it off, [connected] when the device is online. */
class ConnectionState(@JvmField val disabled: Boolean, @JvmField val connected: Boolean)
