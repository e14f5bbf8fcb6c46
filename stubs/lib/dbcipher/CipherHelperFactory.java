// Stand-in for the SQLCipher helper library's open-helper factory (the library is not served by
// Maven Central and its native engine does not run on this host): databases open through the
// platform's SQLite, unencrypted.
package dbcipher;

import android.text.Editable;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class CipherHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final SupportSQLiteOpenHelper.Factory platform = new FrameworkSQLiteOpenHelperFactory();
    public final HelperOptions options;

    private CipherHelperFactory(HelperOptions options) {
        this.options = options;
    }

    public static CipherHelperFactory fromUser(Editable passphrase, HelperOptions options) {
        return new CipherHelperFactory(options);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return platform.create(configuration);
    }
}
