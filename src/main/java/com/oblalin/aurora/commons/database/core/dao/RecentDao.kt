/*
 * Keeps the people, sites and topics the user mentioned. Each insert adds a new row, and each
 * delete removes every row that matches a single column. Every call goes through db(), which
 * creates both tables if missing before running its statement. Dates are stored as epoch
 * milliseconds, so getAllTopics can sort on them and rebuild Date objects.
 */
package com.oblalin.aurora.commons.database.core.dao

import androidx.sqlite.db.SupportSQLiteDatabase
import com.oblalin.aurora.commons.database.core.tables.RecentMentions
import com.oblalin.aurora.commons.database.core.tables.RecentTopics
import java.util.Date

/**
 * The people, sites and topics mentioned lately, in [database] (with bound arguments), newest first.
 * The tables are made on first use.
 */
class RecentDao(private val database: () -> SupportSQLiteDatabase) {
    private fun db() = database().also {
        it.execSQL("CREATE TABLE IF NOT EXISTS recent_mentions (mentionId TEXT, peopleId TEXT, name TEXT, url TEXT, img TEXT, type TEXT, date INTEGER, privateFlag INTEGER NOT NULL)")
        it.execSQL("CREATE TABLE IF NOT EXISTS recent_topics (topicId TEXT, sfUserId TEXT, name TEXT, url TEXT, img TEXT, type TEXT, date INTEGER)")
    }

    /**
     * IS rather than = lets a null id match rows whose mentionId is NULL; with = a null would
     * match nothing.
     */
    fun deleteCachedMentionSite(mentionId: String?) = db().execSQL("DELETE FROM recent_mentions WHERE mentionId IS ?", arrayOf(mentionId))

    fun deleteCachedMention(peopleId: String?) = db().execSQL("DELETE FROM recent_mentions WHERE peopleId IS ?", arrayOf(peopleId))

    /**
     * The table has no key, so inserting the same mention twice gives two rows unless a delete ran
     * first; a null date is stored as NULL.
     */
    fun insertRecentMentions(m: RecentMentions) = db().execSQL(
        "INSERT INTO recent_mentions (mentionId, peopleId, name, url, img, type, date, privateFlag) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
        arrayOf(m.mentionId, m.peopleId, m.name, m.url, m.img, m.type, m.date?.time, m.privateFlag)
    )

    fun deleteCachedTopic(name: String?) = db().execSQL("DELETE FROM recent_topics WHERE name IS ?", arrayOf(name))

    fun insertRecentTopics(t: RecentTopics) = db().execSQL(
        "INSERT INTO recent_topics (topicId, sfUserId, name, url, img, type, date) VALUES (?, ?, ?, ?, ?, ?, ?)",
        arrayOf(t.topicId, t.sfUserId, t.name, t.url, t.img, t.type, t.date?.time)
    )

    /** The [limit] topics mentioned last. */
    fun getAllTopics(limit: Int): List<RecentTopics> =
        db().query("SELECT topicId, sfUserId, name, url, img, type, date FROM recent_topics ORDER BY date DESC LIMIT ?", arrayOf(limit)).use { c ->
            val topics = ArrayList<RecentTopics>()
            while (c.moveToNext()) topics.add(RecentTopics().apply {
                topicId = c.getString(0); sfUserId = c.getString(1); name = c.getString(2); url = c.getString(3)
                // A NULL date is kept null instead of being read through getLong; with ORDER BY
                // date DESC such rows sort after all dated ones.
                img = c.getString(4); type = c.getString(5); date = if (c.isNull(6)) null else Date(c.getLong(6))
            })
            topics
        }
}
