/*
 * Mutable holder for a single ready flag, false until set.
 */
package app.core;

public final class ReadyFlag {
    public boolean ready;
}
