/*
 * Builds an OkHttp client with a disk cache of 10485760 bytes in the application's cache
 * directory, and an interceptor that reads the access token from SettingsStore on each request, so
 * a changed token applies without building a new client.
 */
package app.api;

import app.application.BaseApplication;
import app.settings.SettingsStore;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The HTTP client that loads the signed-in user's images: cached, with the session's bearer token. */
public final class ApiClient {
    private ApiClient() {
    }

    public static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .cache(new Cache(BaseApplication.instance.getCacheDir(), 10485760L))
                .addInterceptor(chain -> {
                    String token = SettingsStore.getAccessToken();
                    Request request = chain.request();
                    // A null or empty token sends the request on without an Authorization header.
                    if (token != null && !token.isEmpty()) {
                        request = request.newBuilder().header("Authorization", "Bearer " + token).build();
                    }
                    return chain.proceed(request);
                })
                .build();
    }
}
