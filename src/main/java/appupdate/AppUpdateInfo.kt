package appupdate

/** Reply of the app update check. No first-commit code reads its fields yet. */
class AppUpdateInfo
