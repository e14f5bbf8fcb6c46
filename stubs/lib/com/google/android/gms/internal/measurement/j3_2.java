// Stand-in for a part of Google Play services measurement (served only outside Maven Central):
// the registry of modules a measurement script may require, each made by its factory. The app's
// own reply handler that R8 merged into this class (kind 18: a person's new cover image) is kept too.
package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class j3_2 implements Callback {
    public final Map<String, Callable<?>> s = new HashMap<>();
    public final Object owner;
    public final int kind;

    public j3_2() {
        this(null, 0);
    }

    public j3_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (!response.isSuccessful()) okio.v.E("Upload", "cover image not set: " + response.code());
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        t.printStackTrace();
    }
}
