package app.data;

import android.os.AsyncTask;

import java.util.List;

import app.config.RemoteConfig;

/** Applies a page of the people sync to the b1 cache off the main thread: mode 4 stores the updated people, 0 removes the deleted ones. */
public final class PeopleDbTask extends AsyncTask<List, Void, Void> {
    public final RemoteConfig config;
    public final int mode;
    public final int flags;

    public PeopleDbTask(RemoteConfig config, int mode, int flags) {
        this.config = config;
        this.mode = mode;
        this.flags = flags;
    }

    @Override
    protected Void doInBackground(List... lists) {
        if (lists.length == 0 || lists[0] == null) return null;
        if (mode == 4) config.getDatabase().appDao().insertAllPeople(lists[0]);
        else if (mode == 0) config.getDatabase().appDao().deletePeople(lists[0]);
        return null;
    }
}
