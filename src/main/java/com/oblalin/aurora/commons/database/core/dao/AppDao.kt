package com.oblalin.aurora.commons.database.core.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.core.tables.People

/**
 * The backend type 1 cache that the sign-in syncs fill: recent mentions, the people directory (read
 * back for offline profiles) and alerts, each row the item's JSON with its ids, in [database] with
 * bound arguments. The tables are made on first use. With [zeus] the rows read back are the b2 types.
 */
class AppDao(private val zeus: Boolean = false, private val database: () -> SupportSQLiteDatabase) {
    private val gson = Gson()

    private fun db() = database().also {
        it.execSQL("CREATE TABLE IF NOT EXISTS synced_mentions (position INTEGER, data TEXT NOT NULL)")
        it.execSQL("CREATE TABLE IF NOT EXISTS people_offline (peopleId TEXT PRIMARY KEY, userId TEXT, sfUserId TEXT, data TEXT NOT NULL)")
        it.execSQL("CREATE TABLE IF NOT EXISTS alerts (alertId TEXT PRIMARY KEY, data TEXT NOT NULL)")
        it.execSQL("CREATE TABLE IF NOT EXISTS home_caching (key TEXT PRIMARY KEY, data TEXT)")
        it.execSQL("CREATE TABLE IF NOT EXISTS home_sections (section TEXT NOT NULL, position INTEGER NOT NULL, data TEXT NOT NULL)")
        it.execSQL("CREATE TABLE IF NOT EXISTS file_recent_searches (searchText TEXT PRIMARY KEY, time INTEGER NOT NULL)")
    }

    private fun json(item: Any?): JsonObject = gson.toJsonTree(item).let { if (it.isJsonObject) it.asJsonObject else JsonObject() }

    private fun JsonObject.str(vararg names: String): String? =
        names.firstNotNullOfOrNull { n -> get(n)?.takeIf { it.isJsonPrimitive }?.asString }

    private fun inTransaction(block: (SupportSQLiteDatabase) -> Unit) {
        val db = db()
        db.beginTransaction()
        try { block(db); db.setTransactionSuccessful() } finally { db.endTransaction() }
    }

    /** Replaces the recent mentions by [mentions], kept in their order. */
    fun insertAllMentions(mentions: List<*>) = inTransaction { db ->
        db.execSQL("DELETE FROM synced_mentions")
        mentions.forEachIndexed { i, m ->
            db.execSQL("INSERT INTO synced_mentions (position, data) VALUES (?, ?)", arrayOf(i, gson.toJson(m)))
        }
    }

    /** Stores the synced [people], replacing earlier rows of the same person. */
    fun insertAllPeople(people: List<*>) = inTransaction { db ->
        for (p in people) {
            val o = json(p)
            val id = o.str("id", "peopleId") ?: continue
            db.execSQL("INSERT OR REPLACE INTO people_offline (peopleId, userId, sfUserId, data) VALUES (?, ?, ?, ?)",
                arrayOf(id, o.str("userId"), o.str("sfUserId"), o.toString()))
        }
    }

    /** Stores the fetched [alerts], replacing earlier rows of the same alert. */
    fun insertAllAlerts(alerts: List<*>) = inTransaction { db ->
        for (a in alerts) {
            val o = json(a)
            val id = o.str("id", "alertId", "notificationId") ?: o.toString()
            db.execSQL("INSERT OR REPLACE INTO alerts (alertId, data) VALUES (?, ?)", arrayOf(id, o.toString()))
        }
    }

    private fun person(sql: String, id: String?): Any? = db().query(sql, arrayOf(id)).use {
        if (it.moveToFirst()) gson.fromJson(it.getString(0), if (zeus) com.oblalin.aurora.commons.database.zeus.tables.People::class.java else People::class.java) else null
    }

    /** The stored person with people id [peopleId], or null. */
    fun getpeopleOfflineById(peopleId: String?): Any? =
        person("SELECT data FROM people_offline WHERE peopleId = ? LIMIT 1", peopleId)

    /** The stored person whose user id (or Salesforce user id) is [userId], or null. */
    fun getpeopleOfflineByUserId(userId: String?): Any? =
        person("SELECT data FROM people_offline WHERE userId = ?1 OR sfUserId = ?1 LIMIT 1", userId)

    /** The data cached under [key] (the home screen's under "HomeTable"), or null. */
    fun getCachingData(key: String): String? =
        db().query("SELECT data FROM home_caching WHERE key = ?", arrayOf(key)).use { if (it.moveToFirst()) it.getString(0) else null }

    /** The [limit] file searches made last, newest first. */
    fun getFileSearches(limit: Int): List<Any> =
        db().query("SELECT searchText FROM file_recent_searches ORDER BY time DESC LIMIT ?", arrayOf(limit)).use { c ->
            val rows = ArrayList<Any>()
            while (c.moveToNext()) rows.add(if (zeus) com.oblalin.aurora.commons.database.zeus.tables.FileAttachmentRecentSearches(c.getString(0))
                else com.oblalin.aurora.commons.database.core.tables.FileAttachmentRecentSearches(c.getString(0)))
            rows
        }

    /** Replaces the stored items of home section [section] by [items], kept in their order. */
    fun insertAndDeleteSectionData(section: String, items: List<*>) = inTransaction { db ->
        db.execSQL("DELETE FROM home_sections WHERE section = ?", arrayOf(section))
        items.forEachIndexed { i, item ->
            db.execSQL("INSERT INTO home_sections (section, position, data) VALUES (?, ?, ?)", arrayOf(section, i, gson.toJson(item)))
        }
    }

    /** Removes content [contentId] (by its id or content id) from the stored items of home section [section]. */
    fun deleteContentWithIdData(section: String, contentId: String) = inTransaction { db ->
        val rows = ArrayList<Long>()
        db.query("SELECT rowid, data FROM home_sections WHERE section = ?", arrayOf(section)).use {
            while (it.moveToNext()) if (gson.fromJson(it.getString(1), JsonObject::class.java)?.let { o -> o.str("id") == contentId || o.str("contentId") == contentId } == true) rows.add(it.getLong(0))
        }
        rows.forEach { db.execSQL("DELETE FROM home_sections WHERE rowid = ?", arrayOf(it)) }
    }

    /** Stores [data] under [key], replacing what was cached there. */
    fun insertCachingData(key: String, data: String?) =
        db().execSQL("INSERT OR REPLACE INTO home_caching (key, data) VALUES (?, ?)", arrayOf(key, data))

    /** Removes the stored people of [people] (the sync's deleted ones). */
    fun deletePeople(people: List<*>) = inTransaction { db ->
        for (p in people) json(p).str("id", "peopleId")?.let { db.execSQL("DELETE FROM people_offline WHERE peopleId = ?", arrayOf(it)) }
    }
}
