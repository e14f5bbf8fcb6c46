// Stand-in for the SQLCipher helper library's open options (the library is not served by Maven
// Central): SQL to run before and after keying, and whether to clear the passphrase after use.
package dbcipher;

public final class HelperOptions {
    public final String preKeySql;
    public final String postKeySql;
    public final boolean clearPassphrase;

    public HelperOptions(String preKeySql, String postKeySql, boolean clearPassphrase) {
        this.preKeySql = preKeySql;
        this.postKeySql = postKeySql;
        this.clearPassphrase = clearPassphrase;
    }
}
