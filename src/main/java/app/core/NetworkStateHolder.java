/*
 * Mutable holder for one NetworkState, null until a value is assigned.
 */
package app.core;

public final class NetworkStateHolder {
    public NetworkState networkState;
}
