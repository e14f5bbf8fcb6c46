package app.metrics;

/**
 * The performance traces' transport; one per process.
 */
public final class MetricsTransport {
    public static final MetricsTransport INSTANCE = new MetricsTransport();

    private MetricsTransport() {
    }
}
