package login

/** Reply of the app install log call; the caller discards it. */
class AppInstallLogResponse
