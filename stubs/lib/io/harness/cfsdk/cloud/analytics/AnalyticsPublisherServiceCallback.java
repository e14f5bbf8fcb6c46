// Stand-in for Harness feature flags' analytics (the Harness SDK is not served by any registry):
// told whether a batch of flag evaluations was sent.
package io.harness.cfsdk.cloud.analytics;

public interface AnalyticsPublisherServiceCallback {
    void onAnalyticsSent(boolean success);
}
