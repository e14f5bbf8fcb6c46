/*
 * Maps each NetworkState ordinal to a switch case number: connected to 1, not connected to 2, and
 * any other constant to 0. A constant missing at run time is skipped instead of failing class
 * initialization.
 */
package app.permission;

import app.core.NetworkState;

public abstract class NetworkStateMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[NetworkState.values().length];
        try {
            mapping[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
