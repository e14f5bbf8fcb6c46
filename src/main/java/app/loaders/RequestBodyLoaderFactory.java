/*
 * Turns strings into OkHttp request bodies as a Retrofit converter, and as a Glide factory opens
 * file descriptors for local URIs. build(registry) wraps this object in a UriLoader, which calls
 * build(Uri) back, so that path needs a ContentResolver holder, while convert uses no holder.
 */
package app.loaders;

import android.content.ContentResolver;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;

import io.reactivex.subjects.PublishSubject;

import app.dialogs.MediaTypes;

import okhttp3.RequestBody;

import retrofit2.Converter;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public final class RequestBodyLoaderFactory implements ModelLoaderFactory, UriLoader.LocalUriFetcherFactory, Converter {
    public static RequestBodyLoaderFactory instance;
    public final Object holder;

    public RequestBodyLoaderFactory(Object holder) {
        this.holder = holder;
    }

    @Override
    public final DataFetcher build(Uri uri) {

        return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher((ContentResolver) this.holder, uri);

    }

    @Override
    public final Object convert(Object input) {
        String value = (String) input;
        // Each string becomes a body typed with MediaTypes.STRING_BODY, so every converted value
        // is sent with that one content type.
        return RequestBody.create(MediaTypes.STRING_BODY, value);
    }

    public RequestBodyLoaderFactory() {
        this.holder = PublishSubject.create();
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {

        return new UriLoader(this);

    }

    @Override
    public final void teardown() {
    }
}
