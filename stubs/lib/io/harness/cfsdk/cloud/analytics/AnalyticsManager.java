// Stand-in for Harness feature flags' analytics (the Harness SDK is not served by any registry):
// the queue of flag evaluations waiting to be sent; a batch that went through leaves it.
package io.harness.cfsdk.cloud.analytics;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsManager {
    public final List<Object> queue = new ArrayList<>();
    public final List<Object> sending = new ArrayList<>();

    /** The batch in flight was sent (success) or goes back to the queue. */
    public static void a(AnalyticsManager manager, boolean success) {
        synchronized (manager) {
            if (!success) manager.queue.addAll(0, manager.sending);
            manager.sending.clear();
        }
    }
}
