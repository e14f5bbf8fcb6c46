package app.callbacks;

import android.os.AsyncTask;

import com.oblalin.aurora.commons.database.core.AppDatabase;
import com.oblalin.aurora.commons.database.core.dao.AppDao;

import java.util.List;

import app.application.BaseApplication;

/**
 * Writes a list that AuthService's syncs fetched into the backend type 1 cache, off the main
 * thread: mode 2 the recent mentions, 3 the people directory, 4 the alerts.
 */
public final class ListFetchTask extends AsyncTask<List, Void, Void> {
    public final AuthService service;
    public final int mode;
    public final int flags;

    public ListFetchTask(AuthService service, int mode, int flags) {
        this.service = service;
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    protected Void doInBackground(List... lists) {
        if (lists.length == 0 || lists[0] == null) return null;
        AppDao dao = AppDatabase.getDatabase(BaseApplication.instance).appDao();
        switch (mode) {
            case 2:
                dao.insertAllMentions(lists[0]);
                break;
            case 3:
                dao.insertAllPeople(lists[0]);
                break;
            case 4:
                dao.insertAllAlerts(lists[0]);
                break;
            default:
                break;
        }
        return null;
    }
}
