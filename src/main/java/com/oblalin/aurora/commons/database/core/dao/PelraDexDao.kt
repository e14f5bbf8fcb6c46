/*
 * Saves, reads and removes one awareness check's progress per content id. Each call goes through
 * db(), which first creates the pelradex table if it is missing, so no setup call is needed before
 * the first read or write.
 */
package com.oblalin.aurora.commons.database.core.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import com.oblalin.aurora.commons.database.core.tables.PelraDexEntity

/** The awareness checks' saved progress, one row per content, in [database] with bound arguments. The table is made on first use. */
class PelraDexDao(private val database: () -> SupportSQLiteDatabase) {
    private fun db() = database().also {
        it.execSQL("CREATE TABLE IF NOT EXISTS pelradex (contentId TEXT PRIMARY KEY NOT NULL, participationJson TEXT, questionIndex INTEGER NOT NULL)")
    }

    /**
     * INSERT OR REPLACE on the contentId key overwrites a check's earlier progress instead of
     * adding a second row.
     */
    fun insertAwarenessData(e: PelraDexEntity) = db().execSQL(
        "INSERT OR REPLACE INTO pelradex (contentId, participationJson, questionIndex) VALUES (?, ?, ?)", arrayOf(e.contentId, e.participationJson, e.questionIndex)
    )

    /**
     * Null when no progress is stored for this content.
     */
    fun getAwarenessData(contentId: String): PelraDexEntity? =
        db().query("SELECT contentId, participationJson, questionIndex FROM pelradex WHERE contentId = ?", arrayOf(contentId)).use { c ->
            if (c.moveToFirst()) PelraDexEntity(c.getString(0), c.getString(1), c.getInt(2)) else null
        }

    fun deleteAwarenessData(contentId: String) = db().execSQL("DELETE FROM pelradex WHERE contentId = ?", arrayOf(contentId))
}
