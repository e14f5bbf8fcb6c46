// Stand-in for Crashlytics' internal stack trace trimming type (no public artifact holds it).
package com.google.firebase.crashlytics.internal.stacktrace;

/** Shortens a stack trace before it is reported. */
public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
