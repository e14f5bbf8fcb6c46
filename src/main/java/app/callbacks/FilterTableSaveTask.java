/*
 * Runnable that replaces the custom filter table with filterList, first deleting the table's rows
 * through filterDao and then saving the list, in one of two databases chosen by type.
 */
package app.callbacks;

import database.DatabaseHolder;
import app.config.RemoteConfig;

import java.util.ArrayList;

public final class FilterTableSaveTask implements Runnable {


    public final int type;
    /**
     * Raw list handed unchanged to saveCustomFilterTable after the old rows are deleted.
     */
    public final ArrayList filterList;

    public FilterTableSaveTask(ArrayList filterList, int type) {
        this.type = type;
        this.filterList = filterList;
    }

    // type 0 writes to the main database, any other type to the cache database
    @Override
    public final void run() {
        switch (type) {
            case 0:
                RemoteConfig.getInstance().getDatabase().filterDao().deleteCustomFilterTable();
                RemoteConfig.getInstance().getDatabase().filterDao().saveCustomFilterTable(filterList);
                return;
            default:
                DatabaseHolder.getInstance().getDatabase().filterDao().deleteCustomFilterTable();
                DatabaseHolder.getInstance().getDatabase().filterDao().saveCustomFilterTable(filterList);
                return;
        }
    }
}
