/*
 * Implements OkHttp's internal cache interface over an okhttp3.h_2 disk cache held in value, and
 * also forwards Play services connection callbacks when value holds ConnectionCallbacks. get finds
 * an entry by a key derived from the request URL, rebuilds a response from it and returns it only
 * if it still fits the request. put stores GET responses and drops entries for methods that
 * invalidate the cache, while update rewrites an entry from a fresh network response. Each method
 * casts value, so the cache methods need an instance built around the cache.
 */
package app.support;

import android.os.Bundle;

import androidx.emoji2.text.r_2;

import cache.CacheDecision;
import cache.CacheSnapshot;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.internal.BaseGmsClient$BaseConnectionCallbacks;

import common.Checks;

import disk.EntryEditor;

import http.HeaderUtils;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.Objects;

import okhttp3.g0_2;
import okhttp3.h0_2;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.InternalCache;
import okhttp3.l0;
import okhttp3.m0_2;
import okhttp3.v;

import util.IoUtils;

final public class HttpCacheAdapter implements BaseGmsClient$BaseConnectionCallbacks, InternalCache {
    public static HttpCacheAdapter instance = null;

    public static HttpCacheAdapter getInstance() {
        if (instance == null) {
            synchronized (HttpCacheAdapter.class) {
                if (instance == null)
                    instance = new HttpCacheAdapter();
            }
        }
        return instance;
    }

    public final Object value;

    public HttpCacheAdapter(Object object) {
        this.value = object;
    }
    public HttpCacheAdapter() {
        this.value = PublishSubject.create();
    }

    @Override
    public void onConnected(Bundle bundle) {
        ((ConnectionCallbacks) this.value).onConnected(bundle);
    }

    @Override
    public void onConnectionSuspended(final int n) {
        ((ConnectionCallbacks) this.value).onConnectionSuspended(n);
    }

    @Override
    public m0_2 get(h0_2 request) {
        okhttp3.h_2 cache = (okhttp3.h_2) value;
        // The key is the request URL hashed with MD5 through okio.h_2; put computes the same key,
        // so both reach one entry.
        String key = okio.h_2.f(request.a.i).e("MD5").h();
        m0_2 result = null;
        CacheSnapshot snapshot;
        try {
            snapshot = cache.s.get(key);
            if (snapshot == null) {
                return result;
            }
        } catch (IOException ex) {
            // A missing entry or a read error is treated as a cache miss and yields null.
            return result;
        }
        okhttp3.g_2 entry;
        v varyHeaders;
        String requestMethod;
        String url;
        try {
            entry = new okhttp3.g_2(snapshot.sources[0]);
            varyHeaders = entry.b;
            requestMethod = entry.c;
            url = entry.a;
        } catch (IOException ex) {
            // The snapshot is closed here because no response will be built to own it.
            IoUtils.closeQuietly(snapshot);
            return result;
        }
        v responseHeaders = entry.g;
        String contentType = responseHeaders.c("Content-Type");
        String contentLength = responseHeaders.c("Content-Length");
        // The request is rebuilt from the stored url, method and vary headers, so the cached
        // response carries the request it was stored for.
        g0_2 requestBuilder = new g0_2();
        requestBuilder.f(url);
        requestBuilder.c(requestMethod, null);
        requestBuilder.c = varyHeaders.e();
        h0_2 cacheRequest = requestBuilder.a();
        l0 responseBuilder = new l0();
        responseBuilder.a = cacheRequest;
        responseBuilder.b = entry.d;
        responseBuilder.c = entry.e;
        responseBuilder.d = entry.f;
        responseBuilder.f = responseHeaders.e();
        // The body is built over the snapshot with the stored Content-Type and Content-Length
        // values.
        responseBuilder.g = new okhttp3.f(snapshot, contentType, contentLength);
        responseBuilder.e = entry.h;
        responseBuilder.k = entry.i;
        responseBuilder.l = entry.j;
        m0_2 response = responseBuilder.a();

        // The cached entry only matches if url, method and all varying headers agree
        boolean matches = false;
        if (url.equals(request.a.i) && requestMethod.equals(request.b)) {
            int code = HeaderUtils.code;
            matches = true;
            // Every field named in the response's Vary header must hold equal values in the stored
            // and the incoming request headers; Objects.equals counts a field absent from both as
            // equal.
            for (Object field : HeaderUtils.varyFields(response.Z)) {
                if (!Objects.equals(varyHeaders.j((String) field), request.c.j((String) field))) {
                    matches = false;
                    break;
                }
            }
        }
        if (!matches) {
            // A rejected response's body is closed so the snapshot under it is not left open.
            IoUtils.closeQuietly(response.f0);
        } else {
            result = response;
        }
        return result;
    }

    @Override
    public CacheRequest put(m0_2 response) {
        final okhttp3.h_2 cache = (okhttp3.h_2) value;
        final String method = response.f.b;
        r_2 cacheRequest = null;
        final h0_2 request = response.f;
        // Methods that invalidate the cache remove the stored entry for the request, ignoring I/O
        // errors, and store nothing.
        if (Checks.invalidatesCache(method)) {
            try {
                cache.b(request);
            } catch (IOException ex) {
            }
        }
        else if (method.equals("GET")) {
            // Only GET responses are stored, and any other method not handled above returns null.
            // A Vary value of "*" is skipped, since no stored headers could be compared for it.
            int code = HeaderUtils.code;
            if (!HeaderUtils.varyFields(response.Z).contains("*")) {
                final okhttp3.g_2 entry = new okhttp3.g_2(response);
                EntryEditor editor = null;
                try {
                    editor = cache.s.edit(-1L, okio.h_2.f(request.a.i).e("MD5").h());
                    // A null editor leaves the response uncached and null is returned.
                    if (editor != null) {
                        entry.c(editor);
                        cacheRequest = new r_2(cache, editor);
                    }
                } catch (IOException ex2) {
                    // On an I/O error a started edit is aborted and null is returned.
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (Exception ex3) {
                            // abort() may throw an undeclared IOException, which is ignored
                            if (!(ex3 instanceof IOException)) {
                                throw ex3;
                            }
                        }
                    }
                }
            }
        }
        return cacheRequest;
    }

    @Override
    public void remove(h0_2 request) throws IOException {
        ((okhttp3.h_2) value).b(request);
    }

    @Override
    public void update(m0_2 cached, m0_2 network) {
        okhttp3.g_2 entry = new okhttp3.g_2(network);
        // The cached response's body must be the okhttp3.f built by get, whose snapshot supplies
        // the key and sequence number.
        CacheSnapshot snapshot = ((okhttp3.f) cached.f0).f;
        EntryEditor editor = null;
        try {
            String key = snapshot.key;
            long sequenceNumber = snapshot.sequenceNumber;
            editor = snapshot.cache.edit(sequenceNumber, key);
            // A null editor means nothing is written; otherwise the new entry is committed at
            // once.
            if (editor != null) {
                entry.c(editor);
                editor.commit();
            }
        }
        catch (IOException e) {
            // On an I/O error a started edit is aborted rather than committed.
            if (editor != null) {
                try {
                    editor.abort();
                } catch (Exception ex) {
                    // abort() may throw an undeclared IOException, which is ignored
                    if (!(ex instanceof IOException)) {
                        throw ex;
                    }
                }
            }
        }
    }

    @Override
    public void trackConditionalCacheHit() {
        synchronized ((okhttp3.h_2) value) {
        }
    }

    @Override
    public void trackResponse(CacheDecision cacheStrategy) {
        synchronized ((okhttp3.h_2) value) {
            if (cacheStrategy.networkRequest == null) {
                m0_2 cacheResponse = cacheStrategy.cacheResponse;
            }
        }
    }
}
