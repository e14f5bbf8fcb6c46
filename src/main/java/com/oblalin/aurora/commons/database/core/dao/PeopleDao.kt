package com.oblalin.aurora.commons.database.core.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.oblalin.aurora.commons.database.core.tables.People

/**
 * The people the search and celebration screens stored, one row per person and query, in [database]
 * (with bound arguments). The table is made on first use.
 */
class PeopleDao(private val database: () -> SupportSQLiteDatabase) {
    private fun db() = database().also {
        it.execSQL("CREATE TABLE IF NOT EXISTS people (query TEXT, peopleId TEXT, userId TEXT, sfUserId TEXT, email TEXT, data TEXT NOT NULL)")
    }

    /** Replaces the people stored for [query] by [people]. */
    fun insertAndDeletePeopleData(people: List<People>, query: String?) {
        val db = db()
        val gson = Gson()
        db.beginTransaction()
        try {
            db.execSQL("DELETE FROM people WHERE query IS ?", arrayOf(query))
            for (p in people) {
                db.execSQL(
                    "INSERT INTO people (query, peopleId, userId, sfUserId, email, data) VALUES (?, ?, ?, ?, ?, ?)",
                    arrayOf(query, p.peopleId, p.userId, p.sfUserId, p.email, gson.toJson(p))
                )
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** The e-mail of the stored person whose user id (or sfUserId, or people id) is [userId], or null. */
    fun getUserEmail(userId: String?): String? =
        db().query("SELECT email FROM people WHERE (userId = ?1 OR sfUserId = ?1 OR peopleId = ?1) AND email IS NOT NULL LIMIT 1", arrayOf(userId)).use {
            if (it.moveToFirst()) it.getString(0) else null
        }
}
