/*
 * Two values telling whether the network is connected or not.
 */
package app.core;

public enum NetworkState {
    NETWORK_STATE_CONNECTED
    , NETWORK_STATE_NOT_CONNECTED
}
