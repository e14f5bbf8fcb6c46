// Stand-in for Firebase Realtime Database's error type (not served on Maven Central).
package dberrors;

/** A failed database request: code -1 when the data changed on the server meanwhile (the transaction runs again), -2 otherwise. */
public final class TransactionError {
    public final int code;
    public final String status;
    public final String details;

    private TransactionError(int code, String status, String details) {
        this.code = code;
        this.status = status;
        this.details = details;
    }

    public static TransactionError fromStatus(String status, String details) {
        return new TransactionError("datastale".equalsIgnoreCase(status) ? -1 : -2, status, details);
    }
}
