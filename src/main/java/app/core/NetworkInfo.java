/*
 * Mutable pair of a connection flag and a name, defaulting to false and null.
 */
package app.core;

public final class NetworkInfo {
    public boolean connected;
    public String name;

    public NetworkInfo() {
    }

    public NetworkInfo(boolean connected, String name) {
        this.connected = connected;
        this.name = name;
    }
}
