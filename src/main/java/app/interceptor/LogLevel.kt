package app.interceptor

/** How much of each HTTP exchange a logging interceptor writes. */
enum class LogLevel { NONE, BASIC, HEADERS, BODY }
