// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// a measurement value type, only checked for presence by the app.
package com.google.android.gms.internal.measurement;

public class zzli {
}
