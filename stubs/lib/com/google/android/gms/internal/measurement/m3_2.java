// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the measurement script evaluator, which resolves the control values statements leave.
package com.google.android.gms.internal.measurement;

public final class m3_2 {
    public final int version;

    public m3_2(int version) {
        this.version = version;
    }

    /** The value a statement's result stands for in scope: a return gives its value, a break or continue undefined. */
    public zzap a(m2_2 scope, zzap result) {
        if (result instanceof m_2) return ((m_2) result).value;
        if (result instanceof l) return zzap.Z0;
        return result;
    }
}
