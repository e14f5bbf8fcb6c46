package devicelogs

// The logging session that the uploaded logs belong to.
class SessionInfo(@JvmField val sessionId: String?, @JvmField val startedAt: Long)
