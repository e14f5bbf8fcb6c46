/*
 * Reads and writes a token pair through a TopicStore kept in the given SharedPreferences.
 * initialize must run before getToken or saveToken, since both use the store it creates. All three
 * methods lock the same instance.
 */
package messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import store.TopicStore;

public final class TokenManager {

    public TopicStore tokenStore;
    public final Executor executor;
    public final SharedPreferences preferences;
    public static WeakReference sharedRef = null;

    public TokenManager(SharedPreferences preferences, ScheduledExecutorService scheduledExecutor) {
        executor = scheduledExecutor;
        this.preferences = preferences;
    }

    public final synchronized TokenPair getToken() {
        String stored = tokenStore.peek();
        if (!TextUtils.isEmpty(stored)) {
            // Stored entries have the form "first!second".
            String[] parts = stored.split("!", -1);
            if (parts.length == 2) {
                return new TokenPair(parts[0], parts[1]);
            }
        }
        return null;
    }

    public final synchronized void initialize() {
        tokenStore = TopicStore.create(preferences, executor);
    }

    public final synchronized void saveToken(TokenPair token) {
        tokenStore.add(token.serialized);
    }
}
