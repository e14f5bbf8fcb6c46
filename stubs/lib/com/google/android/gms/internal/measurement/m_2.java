// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the value a return statement hands back, still to be unwrapped by the evaluator.
package com.google.android.gms.internal.measurement;

public final class m_2 implements zzap {
    public final zzap value;

    public m_2(zzap value) {
        this.value = value;
    }
}
