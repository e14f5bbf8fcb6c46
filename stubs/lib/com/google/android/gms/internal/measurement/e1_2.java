// Stand-in for an obfuscated Play measurement type (not served under this name): the source that
// app.support.HeadersBuilder can be built around; it holds nothing of its own.
package com.google.android.gms.internal.measurement;

public class e1_2 {
}
