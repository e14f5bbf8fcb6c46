// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// a number value of the measurement script evaluator.
package com.google.android.gms.internal.measurement;

public final class g_2 implements zzap {
    public final double value;

    public g_2(double value) {
        this.value = value;
    }
}
