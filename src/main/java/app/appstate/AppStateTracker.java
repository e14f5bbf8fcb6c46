package app.appstate;

/**
 * The process's app-state monitor handed to performance traces.
 */
public final class AppStateTracker {
    private static AppStateTracker instance;

    public static synchronized AppStateTracker getInstance() {
        if (instance == null) {
            instance = new AppStateTracker();
        }
        return instance;
    }
}
