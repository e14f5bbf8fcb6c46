// Stand-in for Harness Feature Flags' evaluation (the SDK is not served by Maven Central).
package io.harness.cfsdk.cloud.core.model;

public class Evaluation {
    public final String flag;
    public final Object value;

    public Evaluation(String flag, Object value) {
        this.flag = flag;
        this.value = value;
    }
}
