package com.oblalin.aurora.commons.database.core.tables

/** The organisation's service URLs from its app config (backend type 1), under their config keys. */
class AppConfigTable(
    @JvmField var listenerSuiteAPIURL: String? = null,
    @JvmField var simpplrMicroServiceUrl: String? = null,
    @JvmField var zeusMicroServiceUrl: String? = null,
    @JvmField var simpplrRestServicesBaseUrl: String? = null,
)
