// Stand-in for Firebase Performance's OkHttp wrapper (not served by Maven Central): runs the call
// through OkHttp itself, without recording a network trace.
package com.google.firebase.perf.network;

import java.io.IOException;
import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
