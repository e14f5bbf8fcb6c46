// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the marker a break or continue statement leaves, which ends the statements it stands in.
package com.google.android.gms.internal.measurement;

public final class l implements zzap {
}
