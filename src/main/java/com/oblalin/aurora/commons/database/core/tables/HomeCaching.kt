package com.oblalin.aurora.commons.database.core.tables

/** A cached reply: its JSON [data] under [key] (the home's under "HomeTable"). */
data class HomeCaching(val key: String, val data: String?)
