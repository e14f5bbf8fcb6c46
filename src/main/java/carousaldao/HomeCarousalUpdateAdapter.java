/*
 * Builds and binds the UPDATE statement for one home_carousal row, matched by _id. It reuses the
 * insert adapter's column list and column binder, so updates and inserts write the same columns.
 * The dao and variant arguments are not kept.
 */
package carousaldao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;

import dbcore.EntityAdapter;
import homedao.HomeCarousalInsertAdapter;

/** Updates the home_carousal row with the entity's _id. */
public final class HomeCarousalUpdateAdapter extends EntityAdapter {
    public HomeCarousalUpdateAdapter(HomeDao dao, RoomDatabase database, int variant) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // Each comma becomes " = ?," and a final " = ?" closes the last column. For example,
        // COLUMNS "x,y" yields "SET x = ?,y = ? WHERE _id = ?".
        return "UPDATE OR ABORT home_carousal SET " + HomeCarousalInsertAdapter.COLUMNS.replace(",", " = ?,") + " = ? WHERE _id = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        HomeCarousalEntity carousalEntity = (HomeCarousalEntity) entity;
        HomeCarousalInsertAdapter.bindColumns(statement, carousalEntity);
        // The WHERE placeholder comes after every column placeholder, so this index must stay one
        // past the number of columns that bindColumns fills.
        statement.bindLong(43, carousalEntity.rowId);
    }
}
