// Stand-in for the SQLCipher helper library's utilities (the library is not served by Maven Central
// and its native engine does not run on this host): it tells a database file's state from its
// header; encrypting needs the engine, so a plain file is left as it is.
package dbcipher;

import android.content.Context;
import android.text.Editable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class CipherUtils {
    public static DatabaseState getDatabaseState(Context context, String name) {
        File file = context.getDatabasePath(name);
        if (!file.exists()) return DatabaseState.DOES_NOT_EXIST;
        byte[] header = new byte[16];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = in.read(header);
            boolean plain = read == 16 && new String(header, StandardCharsets.US_ASCII).startsWith("SQLite format 3");
            return plain ? DatabaseState.UNENCRYPTED : DatabaseState.ENCRYPTED;
        } catch (IOException e) {
            return DatabaseState.ENCRYPTED;
        }
    }

    public static void encrypt(Context context, String name, Editable passphrase) throws IOException {
        android.util.Log.w("CipherUtils", "no cipher engine on this host: " + name + " stays unencrypted");
    }
}
