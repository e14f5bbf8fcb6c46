/*
 * Maps a request pair to a query on a SecondaryRepository's data source, and as a Glide factory
 * builds ContextModelLoader variant 1 over a Context. The holder must match the method called: a
 * repository for apply, a Context for build.
 */
package app.loaders;

import android.content.Context;

import androidx.arch.core.util.Function;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import io.reactivex.subjects.PublishSubject;

import repository.SecondaryRepository;

import request.RequestPair;

import model.ContextModelLoader;

public final class SecondaryQueryFunction implements ModelLoaderFactory, Function {
    public static SecondaryQueryFunction instance;
    public final Object holder;

    public SecondaryQueryFunction(Object holder) {
        this.holder = holder;
    }

    @Override
    public final Object apply(Object input) {
        RequestPair pair = (RequestPair) input;
        SecondaryRepository repository = (SecondaryRepository) this.holder;
        // Passes the pair's third element before its first; the query receives them in that order.
        return repository.dataSource.query(pair.third, pair.first);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {

        return new ContextModelLoader((Context) this.holder, 1);

    }

    @Override
    public final void teardown() {
    }

    public SecondaryQueryFunction() {
        this.holder = PublishSubject.create();
    }
}
