// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the "internal.platform" module of measurement scripts.
package com.google.android.gms.internal.measurement;

public final class k7_2 implements zzap {
}
