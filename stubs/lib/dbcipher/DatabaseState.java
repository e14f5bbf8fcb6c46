// Stand-in for the SQLCipher helper library's database state (the library is not served by Maven
// Central and its native engine does not run on this host).
package dbcipher;

public enum DatabaseState {
    DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
}
