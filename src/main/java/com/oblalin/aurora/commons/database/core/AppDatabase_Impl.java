/*
 * Supplies the concrete AppDatabase: it creates the home_carousal table, records a schema identity
 * hash, opens the file through the configured open-helper factory and builds the HomeDao on first
 * request. createOpenHelper wires a RoomOpenHelper delegate whose createAllTables runs on a new
 * file and whose onOpen runs on every open, handing the connection to the base class and starting
 * change tracking. clearAllTables empties the one table and compacts the file. The DAO field is
 * shared between threads and built once under the instance lock.
 */
package com.oblalin.aurora.commons.database.core;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.oblalin.aurora.commons.database.core.dao.HomeDao;

import app.feed.FeedDialogs;

/** AppDatabase as Room's compiler would generate it (written by hand: the build runs no annotation processor). */
public final class AppDatabase_Impl extends AppDatabase {
    private static final String CREATE_HOME_CAROUSAL = "CREATE TABLE IF NOT EXISTS `home_carousal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
            + "`id` TEXT, `layout` TEXT, `title` TEXT, `type` TEXT, `contentType` TEXT, `contentId` TEXT, `contentUrl` TEXT, "
            + "`isVideo` INTEGER NOT NULL, `oembedExit` INTEGER NOT NULL, `isFaceBookCampaignShared` INTEGER NOT NULL, "
            + "`isLinkedinCampaignShared` INTEGER NOT NULL, `isTwitterCampaignShared` INTEGER NOT NULL, `startDate` TEXT, `endDate` TEXT, "
            + "`monthDate` TEXT, `isAllDay` INTEGER, `startsAt` TEXT, `hasRead` INTEGER, `endsAt` TEXT, `isMustRead` INTEGER, "
            + "`publishedAt` TEXT, `modifiedAt` TEXT, `timezoneName` TEXT, `isMultiDay` INTEGER, `imgUrl` TEXT, `campaignUrl` TEXT, "
            + "`peopleId` TEXT, `siteId` TEXT, `siteName` TEXT, `providerName` TEXT, `isPrivateSite` INTEGER NOT NULL, `campaignId` TEXT, "
            + "`html` TEXT, `authorName` TEXT, `userId` TEXT, `isFacebookEnabled` INTEGER NOT NULL, `isTwitterEnabled` INTEGER NOT NULL, "
            + "`isLinkedinEnabled` INTEGER NOT NULL, `description` TEXT, `createddate` TEXT, `campaignDefaultDescription` TEXT)";
    /**
     * Derived from the hash of the table statement, so any change to its columns gives a new
     * value; it is written to room_master_table when the file is created, and RoomOpenHelper
     * compares it with the stored one each time the file opens.
     */
    private static final String IDENTITY_HASH = Integer.toHexString(CREATE_HOME_CAROUSAL.hashCode());

    private volatile HomeDao homeDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Schema version 1; the same identity hash is passed below both as the current hash and as
        // the legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_HOME_CAROUSAL);
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Runs before createAllTables when Room rebuilds the schema, as the builder's
                // destructive fallback allows.
                db.execSQL("DROP TABLE IF EXISTS `home_carousal`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The base class's query and transaction helpers use mDatabase, and the tracker
                // needs the live connection, so both are set again on every open.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(openHelper).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "home_carousal");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `home_carousal`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // Once the transaction has ended, a full WAL checkpoint moves the log into the main
            // file; VACUUM, which SQLite refuses inside a transaction, runs only when no outer
            // transaction is still open.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public HomeDao homeDao() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside it stops two threads from each building a DAO.
        if (homeDao == null) {
            synchronized (this) {
                if (homeDao == null) {
                    homeDao = new FeedDialogs(this);
                }
            }
        }
        return homeDao;
    }
}
