// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// a scope of the measurement script evaluator: its names and values, falling back to its parent's.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

public final class m2_2 {
    public final m2_2 parent;
    public final m3_2 evaluator;
    private final Map<String, zzap> values = new HashMap<>();

    public m2_2(m2_2 parent, m3_2 evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    /** A new scope inside this one. */
    public m2_2 a() {
        return new m2_2(this, evaluator);
    }

    /** Defines name in this scope. */
    public void f(String name, zzap value) {
        values.put(name, value);
    }
}
