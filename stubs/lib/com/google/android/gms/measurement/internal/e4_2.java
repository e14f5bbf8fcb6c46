// Stand-in for Play measurement's internal log component (obfuscated in the served SDK).
package com.google.android.gms.measurement.internal;

import android.util.Log;

/** The measurement log: [f] writes its error lines. */
public class e4_2 {
    /** Writes error lines under the "FA" tag. */
    public static final class Logger {
        public void b(String message) {
            Log.e("FA", message);
        }

        public void c(Object value, String message) {
            Log.e("FA", message + ": " + value);
        }
    }

    public final Logger f = new Logger();

    /** A component must exist before it is used. */
    public static void f(e4_2 component) {
        if (component == null) throw new IllegalStateException("Component not created");
    }
}
