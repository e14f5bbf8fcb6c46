// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the script's require function: it makes the module registered under a name.
package com.google.android.gms.internal.measurement;

public final class f9_2 implements zzap {
    public final j3_2 registry;

    public f9_2(j3_2 registry) {
        this.registry = registry;
    }

}
