// Stand-in for Firebase Realtime Database's WebSocket error (not served on Maven Central).
package com.google.firebase.database.tubesock;

/** A WebSocket connection or handshake failed. */
public class f extends RuntimeException {
    public f(String message) {
        super(message);
    }

    public f(String message, Throwable cause) {
        super(message, cause);
    }
}
