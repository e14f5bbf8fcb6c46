package com.oblalin.aurora.commons.database.core.dao

/** The displayable custom profile fields (CustomFilterTableZeus rows) kept from the config sync. */
interface CustomFilterDao {
    fun deleteCustomFilterTable()
    fun saveCustomFilterTable(list: List<*>)
}
