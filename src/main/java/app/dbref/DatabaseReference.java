package app.dbref;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** Holds the wrapper of an open helper's database, so every callback sees the same one. */
public final class DatabaseReference {
    public SupportSQLiteDatabase database;
}
