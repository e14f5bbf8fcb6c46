package com.oblalin.aurora.commons.database.core.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData
import com.oblalin.aurora.commons.database.core.tables.Recent_search

/** Newsletter heartbeats and recent searches, in [database] with bound arguments. The tables are made on first use. */
class DbQueriesDao(private val database: () -> SupportSQLiteDatabase) {
    private fun db() = database().also {
        it.execSQL("CREATE TABLE IF NOT EXISTS newsletter_polling (newsletterId TEXT, data TEXT, time INTEGER NOT NULL)")
        it.execSQL("CREATE TABLE IF NOT EXISTS recent_search (title TEXT PRIMARY KEY, type TEXT NOT NULL, img TEXT, time INTEGER NOT NULL)")
    }

    /** A null [data] throws NullPointerException. */
    fun insertNewsletterPollingData(data: NewsletterPollingData?) = db().execSQL(
        "INSERT INTO newsletter_polling (newsletterId, data, time) VALUES (?, ?, ?)", arrayOf(data!!.newsletterId, data.data, data.time)
    )

    /** The same title searched again replaces its earlier row. A null [search] throws NullPointerException. */
    fun insertRecentSearch(search: Recent_search?) = db().execSQL(
        "INSERT OR REPLACE INTO recent_search (title, type, img, time) VALUES (?, ?, ?, ?)", arrayOf(search!!.title, search.type, search.img, search.time)
    )

    /** The recent searches, the latest first, at most [limit]. */
    fun getRecentSearches(limit: Int): List<Recent_search> = db().query(
        "SELECT title, type, img, time FROM recent_search ORDER BY time DESC LIMIT ?", arrayOf<Any>(limit)
    ).use { c -> generateSequence { if (c.moveToNext()) Recent_search(c.getString(0), c.getString(1), c.getString(2), c.getLong(3)) else null }.toList() }
}
