/*
 * Reads OkHttp response bodies into strings as a Retrofit converter and, as a Glide factory,
 * streams local content URIs through a UriLoader that calls build(Uri) back. getInstance keeps one
 * lazily made instance whose holder is a PublishSubject, which is enough for convert; the URI path
 * needs an instance made with a ContentResolver.
 */
package app.loaders;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class StringResponseLoaderFactory implements ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, Converter {
    public static StringResponseLoaderFactory instance;
    public final Object holder;

    public StringResponseLoaderFactory(Object holder) {
        this.holder = holder;
    }

    /**
     * Uses double-checked locking so that threads racing on the first call end up with one shared
     * instance.
     */
    public static StringResponseLoaderFactory getInstance() {
        if (instance == null) {
            synchronized (StringResponseLoaderFactory.class) {
                if (instance == null) {

                    instance = new StringResponseLoaderFactory();
                }
            }
        }
        return instance;
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {

        return new UriLoader(this);

    }

    @Override
    public final Object convert(Object input) throws IOException {
        ResponseBody response = (ResponseBody) input;
        // Reads the whole body into memory as one string; string() also closes the body, and a
        // failed read throws IOException to the caller.
        return response.string();
    }

    public StringResponseLoaderFactory() {
        this.holder = PublishSubject.create();
    }

    /**
     * Holder must be a ContentResolver, as given to the Object constructor. This one streams the
     * content, while RequestBodyLoaderFactory opens a file descriptor.
     */
    @Override
    public final DataFetcher build(Uri uri) {

        return new com.bumptech.glide.load.data.StreamLocalUriFetcher((ContentResolver) this.holder, uri);

    }

    @Override
    public final void teardown() {
    }
}
