/*
 * Builds and binds Room's insert-or-replace statement for home_carousal rows. COLUMNS gives both
 * the query's column names and the order in which bindColumns binds an entity's 42 values, so a
 * new column must be added to both in the same place. Binding turns null into SQL NULL, a string
 * into text, a boolean into 1 or 0 and any other number into a long.
 */
package homedao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.oblalin.aurora.commons.database.core.dao.HomeDao;
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity;

import dbcore.EntityAdapter;

/** Inserts home_carousal rows, replacing a row with the same _id. */
public final class HomeCarousalInsertAdapter extends EntityAdapter {
    public static final String COLUMNS = "_id,id,layout,title,type,contentType,contentId,contentUrl,isVideo,oembedExit,"
            + "isFaceBookCampaignShared,isLinkedinCampaignShared,isTwitterCampaignShared,startDate,endDate,monthDate,isAllDay,"
            + "startsAt,hasRead,endsAt,isMustRead,publishedAt,modifiedAt,timezoneName,isMultiDay,imgUrl,campaignUrl,peopleId,"
            + "siteId,siteName,providerName,isPrivateSite,campaignId,html,authorName,userId,isFacebookEnabled,isTwitterEnabled,"
            + "isLinkedinEnabled,description,createddate,campaignDefaultDescription";

    public HomeCarousalInsertAdapter(HomeDao dao, RoomDatabase database, int variant) {
        super(database);
    }

    @Override
    protected String createQuery() {
        // Each column name becomes one ?, so "_id,id,layout" gives "?,?,?"; substring(1) drops the
        // first ? because nullif(?,0) takes its place, which leaves 42 parameters.
        String marks = COLUMNS.replaceAll("[^,]+", "?");
        // _id 0 lets SQLite choose the row id, as an autoGenerate key does
        return "INSERT OR REPLACE INTO home_carousal (" + COLUMNS + ") VALUES (nullif(?,0)" + marks.substring(1) + ")";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object entity) {
        bindColumns(statement, (HomeCarousalEntity) entity);
    }

    /** Binds the entity's values to parameters 1..42 in the order of COLUMNS. */
    public static void bindColumns(SupportSQLiteStatement statement, HomeCarousalEntity e) {
        Object[] values = {e.rowId, e.id, e.layout, e.title, e.type, e.contentType, e.contentId, e.contentUrl, e.isVideo, e.oembedExit,
                e.isFaceBookCampaignShared, e.isLinkedinCampaignShared, e.isTwitterCampaignShared, e.startDate, e.endDate, e.monthDate,
                e.isAllDay, e.startsAt, e.hasRead, e.endsAt, e.isMustRead, e.publishedAt, e.modifiedAt, e.timezoneName, e.isMultiDay,
                e.imgUrl, e.campaignUrl, e.peopleId, e.siteId, e.siteName, e.providerName, e.isPrivateSite, e.campaignId, e.html,
                e.authorName, e.userId, e.isFacebookEnabled, e.isTwitterEnabled, e.isLinkedinEnabled, e.description, e.createddate,
                e.campaignDefaultDescription};
        // Statement parameters are 1-based, so value i binds to parameter i + 1.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                statement.bindNull(i + 1);
            } else if (value instanceof String) {
                statement.bindString(i + 1, (String) value);
            } else if (value instanceof Boolean) {
                statement.bindLong(i + 1, (Boolean) value ? 1 : 0);
            } else {
                // Any value that is not null, a string or a boolean is cast to Number; another
                // kind throws ClassCastException here.
                statement.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }
}
