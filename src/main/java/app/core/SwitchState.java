/*
 * Mutable holder of four switch flags, each false until set.
 */
package app.core;

public final class SwitchState {
    public boolean visible;
    public boolean pressed;
    public boolean locked;
    public boolean enabled;
}
