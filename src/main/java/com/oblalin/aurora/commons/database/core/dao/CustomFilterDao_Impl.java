package com.oblalin.aurora.commons.database.core.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.oblalin.aurora.commons.database.zeus.tables.CustomFilterTableZeus;

import java.util.List;

/** CustomFilterDao as Room's compiler would generate it (written by hand: the build runs no annotation processor). */
public final class CustomFilterDao_Impl implements CustomFilterDao {
    private final RoomDatabase database;

    public CustomFilterDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public void deleteCustomFilterTable() {
        database.getOpenHelper().getWritableDatabase().delete("custom_filter_table", null, null);
    }

    @Override
    public void saveCustomFilterTable(List<?> list) {
        SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        try {
            for (Object item : list) {
                CustomFilterTableZeus row = (CustomFilterTableZeus) item;
                ContentValues values = new ContentValues();
                values.put("id", row.getId());
                values.put("integrationName", row.getIntegrationName());
                values.put("label", row.getLabel());
                values.put("labelPlural", row.getLabelPlural());
                values.put("tableName", row.getTableName());
                values.put("fieldName", row.getFieldName());
                values.put("mappingKey", row.getMappingKey());
                values.put("isRequired", row.isRequired());
                values.put("isSyncEnabled", row.isSyncEnabled());
                values.put("isCustom", row.isCustom());
                values.put("isEditable", row.isEditable());
                values.put("isFilterable", row.isFilterable());
                values.put("isDisplayable", row.isDisplayable());
                values.put("isHtml", row.isHtml());
                values.put("isSelectMulti", row.isSelectMulti());
                values.put("sequence", row.getSequence());
                db.insert("custom_filter_table", SQLiteDatabase.CONFLICT_REPLACE, values);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
