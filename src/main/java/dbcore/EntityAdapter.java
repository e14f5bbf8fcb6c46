package dbcore;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/** A shared statement that binds one entity per run: the DAO's insert and update adapters. */
public abstract class EntityAdapter extends SharedSQLiteStatement {
    public EntityAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SupportSQLiteStatement statement, Object entity);

    /** Runs the statement once for each entity of the list. */
    public final void insertAll(List list) {
        SupportSQLiteStatement statement = acquire();
        try {
            for (Object entity : list) {
                bind(statement, entity);
                statement.executeInsert();
            }
        } finally {
            release(statement);
        }
    }
}
