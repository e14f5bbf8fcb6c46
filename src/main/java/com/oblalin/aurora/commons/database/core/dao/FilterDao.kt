package com.oblalin.aurora.commons.database.core.dao

import com.google.gson.Gson

/**
 * The organisation's custom profile fields kept for filtering, one JSON row per field, in the
 * database whose statements [execSQL] runs (with bound arguments). The table is made on first use.
 */
class FilterDao(private val execSQL: (String, Array<Any?>) -> Unit) {
    private fun ensureTable() =
        execSQL("CREATE TABLE IF NOT EXISTS custom_filter (_id INTEGER PRIMARY KEY AUTOINCREMENT, data TEXT NOT NULL)", emptyArray())

    fun deleteCustomFilterTable() {
        ensureTable()
        execSQL("DELETE FROM custom_filter", emptyArray())
    }

    fun saveCustomFilterTable(list: List<*>) {
        ensureTable()
        val gson = Gson()
        for (field in list) execSQL("INSERT INTO custom_filter (data) VALUES (?)", arrayOf(gson.toJson(field)))
    }
}
