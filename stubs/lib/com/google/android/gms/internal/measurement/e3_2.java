// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// one statement of a measurement script, here the value it evaluates to.
package com.google.android.gms.internal.measurement;

public final class e3_2 {
    public final zzap value;

    public e3_2(zzap value) {
        this.value = value;
    }
}
