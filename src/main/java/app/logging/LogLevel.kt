package app.logging

import android.util.Log

/** Log levels with the android.util.Log priority each writes at. */
enum class LogLevel(val priority: Int) { Debug(Log.DEBUG), Info(Log.INFO), Warn(Log.WARN), Error(Log.ERROR) }
