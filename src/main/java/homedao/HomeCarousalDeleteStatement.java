/*
 * A shared Room statement whose query deletes every row of home_carousal each time it is run; the
 * constructor passes only the database on.
 */
package homedao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import com.oblalin.aurora.commons.database.core.dao.HomeDao;

/** Empties the home_carousal table. */
public final class HomeCarousalDeleteStatement extends SharedSQLiteStatement {
    public HomeCarousalDeleteStatement(HomeDao dao, RoomDatabase database, int variant) {
        super(database);
    }

    @Override
    protected String createQuery() {
        return "DELETE FROM home_carousal";
    }
}
