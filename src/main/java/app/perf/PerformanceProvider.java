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

    /** A metric of one HTTP request to url with the given method. */
    public HttpMetric createMetric(String url, String method) {
        return new HttpMetric(url, method);
    }

    /** Times one HTTP request and logs its method, address, sizes, attributes and answer code once stopped. */
    public static final class HttpMetric {
        private final String url;
        private final String method;
        private final java.util.Map<String, String> attributes = new java.util.LinkedHashMap<>();
        private long payloadSize = -1;
        private int responseCode;
        private long startNanos;

        HttpMetric(String url, String method) {
            this.url = url;
            this.method = method;
        }

        public void setRequestPayloadSize(long bytes) {
            payloadSize = bytes;
        }

        public void putAttribute(String name, String value) {
            attributes.put(name, value);
        }

        public void setHttpResponseCode(int code) {
            responseCode = code;
        }

        public void start() {
            startNanos = System.nanoTime();
        }

        public void stop() {
            long ms = (System.nanoTime() - startNanos) / 1000000L;
            android.util.Log.d("HttpMetric", method + " " + url + " -> " + responseCode + " in " + ms
                    + " ms, request " + payloadSize + " bytes " + attributes);
        }
    }
}
