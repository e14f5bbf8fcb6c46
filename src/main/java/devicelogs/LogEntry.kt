package devicelogs

import java.util.Date

// One log line as it is sent in the logs upload.
class LogEntry(
    @JvmField val level: Int,
    @JvmField val levelName: String?,
    @JvmField val appTime: Long,
    @JvmField val timestamp: Date,
    @JvmField val tag: String?,
    @JvmField val message: String?,
    @JvmField val file: String?,
    @JvmField val type: Int,
    @JvmField val threadName: String?,
    @JvmField val thread: Long
)
