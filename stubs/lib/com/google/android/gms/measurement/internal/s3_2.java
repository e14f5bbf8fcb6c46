// Stand-in for Play measurement's internal preference store (obfuscated in the served SDK).
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The measurement's preferences and the service whose log reports their errors. */
public class s3_2 {
    /** The measurement service: [i] is its log. */
    public static final class Service {
        public final e4_2 i = new e4_2();
    }

    public final Service a = new Service();
    private final Context context;

    public s3_2(Context context) {
        this.context = context;
    }

    public SharedPreferences e() {
        return context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }
}
