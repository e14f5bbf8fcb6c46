package app.perf;

/**
 * The process's performance monitoring entry point.
 */
public final class PerformanceProvider {
    private static PerformanceProvider instance;

    public static synchronized PerformanceProvider getInstance() {
        if (instance == null) {
            instance = new PerformanceProvider();
        }
        return instance;
    }
}
