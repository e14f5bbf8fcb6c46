package sync;

import android.os.AsyncTask;

/** One job of the SyncManager, by kind: 22 records when the rate-your-experience prompt was last shown. */
public final class SyncTask extends AsyncTask<Void, Void, Void> {
    public final SyncManager manager;
    public final int kind;
    public final int flags;

    public SyncTask(SyncManager manager, int kind, int flags) {
        this.manager = manager;
        this.kind = kind;
        this.flags = flags;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if (kind == 22) manager.preferences().edit().putLong("rateExperienceShownAt", System.currentTimeMillis()).commit();
        return null;
    }
}
