/*
 * Mutable holder for a single token string, null until set.
 */
package app.core;

public final class TokenHolder {
    public String token;
}
