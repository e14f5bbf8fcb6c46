/*
 * Immutable pair whose serialized form is built once, when it is constructed.
 */
package messaging;

/** Two token parts, stored as "first!second". */
public final class TokenPair {
    public final String first;
    public final String second;
    public final String serialized;

    public TokenPair(String first, String second) {
        this.first = first;
        this.second = second;
        // For "a" and "b" this gives "a!b"; a null part appears as "null".
        this.serialized = first + "!" + second;
    }
}
