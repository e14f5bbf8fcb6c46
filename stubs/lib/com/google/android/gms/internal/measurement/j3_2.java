// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the registry of modules a measurement script may require, each made by its factory.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public final class j3_2 {
    public final Map<String, Callable<?>> s = new HashMap<>();
}
