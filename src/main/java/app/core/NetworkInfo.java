package app.core;

/**
 * Mutable holder; connected starts false and name starts null.
 */
public final class NetworkInfo {
    public boolean connected;
    public String name;
}
