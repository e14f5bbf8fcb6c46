package androidx.emoji2.text;

/**
 * Builder of the remote config settings: the minimum interval between fetches, in seconds.
 */
public final class v {
    public final int kind;
    public long minimumFetchIntervalSeconds = 43200L;

    public v(int kind) {
        this.kind = kind;
    }

    public v a(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
        }
        minimumFetchIntervalSeconds = seconds;
        return this;
    }
}
