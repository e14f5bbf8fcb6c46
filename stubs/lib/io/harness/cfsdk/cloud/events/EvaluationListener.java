// Stand-in for Harness Feature Flags' evaluation listener (the SDK is not served by Maven Central).
package io.harness.cfsdk.cloud.events;

import io.harness.cfsdk.cloud.core.model.Evaluation;

public interface EvaluationListener {
    void onEvaluation(Evaluation evaluation);
}
