// Stand-in for the Harness Feature Flags client (the SDK is not served by Maven Central): flags live
// in memory, unset flags give the caller's default, and a changed flag is told to its listeners.
package io.harness.cfsdk;

import io.harness.cfsdk.cloud.core.model.Evaluation;
import io.harness.cfsdk.cloud.events.EvaluationListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CfClient {
    private static final CfClient INSTANCE = new CfClient();
    private final Map<String, Object> flags = new HashMap<>();
    private final Map<String, List<EvaluationListener>> listeners = new HashMap<>();

    public static CfClient getInstance() {
        return INSTANCE;
    }

    public synchronized boolean boolVariation(String flag, boolean defaultValue) {
        Object value = flags.get(flag);
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public synchronized void registerEvaluationListener(String flag, EvaluationListener listener) {
        listeners.computeIfAbsent(flag, k -> new ArrayList<>()).add(listener);
    }

    /** Sets a flag, as the flag service would push it. */
    public void setFlag(String flag, Object value) {
        List<EvaluationListener> toTell;
        synchronized (this) {
            flags.put(flag, value);
            toTell = new ArrayList<>(listeners.getOrDefault(flag, new ArrayList<>()));
        }
        for (EvaluationListener l : toTell) l.onEvaluation(new Evaluation(flag, value));
    }

    public synchronized void destroy() {
        flags.clear();
        listeners.clear();
    }
}
