/*
 * Adapts the platform open helper to a support-library callback. Each lifecycle hook, and the
 * corruption handler given to super, turns the raw SQLiteDatabase into a SupportSQLiteDatabase
 * through wrap and forwards it. The wrapper is cached in the shared DatabaseReference, so every
 * hook for the same connection sees one wrapper object. The callback's version is what the
 * platform compares with the stored version to choose create, upgrade or downgrade.
 */
package app.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.dbref.DatabaseReference;

/** A platform open helper that hands each step (configure, create, upgrade, downgrade, open, corruption) to a support callback. */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {
    private final DatabaseReference reference;
    private final SupportSQLiteOpenHelper.Callback callback;
    public final boolean allowDataLoss;

    public DatabaseOpenHelper(Context context, String name, DatabaseReference reference, SupportSQLiteOpenHelper.Callback callback, boolean allowDataLoss) {
        // The corruption handler captures the constructor parameter, because the reference field
        // cannot be read before super returns.
        super(context, name, null, callback.version, db -> callback.onCorruption(wrap(reference, db)));
        this.reference = reference;
        this.callback = callback;
        this.allowDataLoss = allowDataLoss;
    }

    /** The wrapper of [db], made once per database. */
    static SupportSQLiteDatabase wrap(DatabaseReference reference, SQLiteDatabase db) {
        SupportSQLiteDatabase wrapped = reference.database;
        // Reuses the cached wrapper only if it is a FrameworkSQLiteDatabase around this exact db.
        // Otherwise, as on the first call when the reference is empty, or when it wraps another
        // SQLiteDatabase object, db is wrapped afresh and stored.
        if (!(wrapped instanceof FrameworkSQLiteDatabase) || !((FrameworkSQLiteDatabase) wrapped).isDelegate(db)) {
            wrapped = new FrameworkSQLiteDatabase(db);
            reference.database = wrapped;
        }
        return wrapped;
    }

    @Override public void onConfigure(SQLiteDatabase db) { callback.onConfigure(wrap(reference, db)); }
    @Override public void onCreate(SQLiteDatabase db) { callback.onCreate(wrap(reference, db)); }
    @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { callback.onUpgrade(wrap(reference, db), oldVersion, newVersion); }
    @Override public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) { callback.onDowngrade(wrap(reference, db), oldVersion, newVersion); }
    @Override public void onOpen(SQLiteDatabase db) { callback.onOpen(wrap(reference, db)); }
}
