package com.oblalin.aurora.commons.database.core.dao

import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity

/** Reads and writes the cached home carousel. */
interface HomeDao {
    fun insertAllHomeCarousalData(list: List<*>)
    fun updateCarousalEntity(homeCarousalEntity: HomeCarousalEntity)
    fun deleteHomeCarousalData()
    fun getAllHomeCarousalData(): List<*>

    /** Replaces the whole carousel with the given items in one transaction. */
    suspend fun insertAndDeleteHomeCarousalData(list: List<*>)
}
