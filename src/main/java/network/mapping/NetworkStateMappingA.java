/*
 * Holds a table indexed by NetworkState ordinal: connected gives 1, not connected gives 2, and any
 * other constant gives 0. Each store sits in its own try block, so a constant missing at run time
 * leaves its slot at 0.
 */
package network.mapping;

import app.core.NetworkState;

// Maps network states to switch case indices.
public abstract class NetworkStateMappingA {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[NetworkState.values().length];
        try {
            is[NetworkState.NETWORK_STATE_CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[NetworkState.NETWORK_STATE_NOT_CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
