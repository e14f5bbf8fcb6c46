package com.oblalin.aurora.commons.database.zeus.tables

/** The organisation's app config (backend type 2), as stored under its settings keys. */
class AppConfigTable(
    @JvmField var baseUrl: String? = null,
    @JvmField var appName: String? = null,
    @JvmField var brandColor: String? = null,
    @JvmField var headerBackgroundColor: String? = null,
    @JvmField var splashImgUrl: String? = null,
)
