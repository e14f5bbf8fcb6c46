// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// a value of the measurement script evaluator.
package com.google.android.gms.internal.measurement;

public interface zzap {
    /** The undefined value, what a script without statements gives. */
    zzap Z0 = new zzap() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
