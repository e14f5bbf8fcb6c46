// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// a named measurement operation.
package com.google.android.gms.internal.measurement;

public final class u_2 {
    private final String name;

    public u_2(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
