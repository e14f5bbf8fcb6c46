// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the argument-count check of a measurement operation.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class n3_2 {
    private n3_2() {
    }

    /** Throws when the operation named {@code name} does not get exactly {@code count} arguments. */
    public static void D(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }

    /** The value statement evaluates to. */
    public static zzap e(e3_2 statement) {
        return statement.value;
    }

    /** Checks that scope is set before the next statement runs in it. */
    public static void s(m2_2 scope) {
        if (scope == null) throw new IllegalStateException("no scope");
    }
}
