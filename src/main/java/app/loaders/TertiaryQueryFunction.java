/*
 * Works like SecondaryQueryFunction, but for a TertiaryRepository and ContextModelLoader variant
 * 2. apply queries the repository's data source with a request pair, build wraps a Context holder,
 * and getInstance lazily makes one shared instance that holds a PublishSubject.
 */
package app.loaders;

import android.content.Context;

import androidx.arch.core.util.Function;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import io.reactivex.subjects.PublishSubject;

import repository.TertiaryRepository;

import request.RequestPair;

import model.ContextModelLoader;

public final class TertiaryQueryFunction implements ModelLoaderFactory, Function {
    public static TertiaryQueryFunction instance;
    public final Object holder;

    public TertiaryQueryFunction(Object holder) {
        this.holder = holder;
    }

    public static TertiaryQueryFunction getInstance() {
        if (instance == null) {
            synchronized (TertiaryQueryFunction.class) {
                if (instance == null) {

                    instance = new TertiaryQueryFunction();
                }
            }
        }
        return instance;
    }

    @Override
    public final Object apply(Object input) {
        RequestPair pair = (RequestPair) input;
        TertiaryRepository repository = (TertiaryRepository) this.holder;
        // Sends the pair's third element first and its first element second, the same order
        // SecondaryQueryFunction uses.
        return repository.dataSource.query(pair.third, pair.first);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {

        // Needs an instance made with a Context; the shared instance from getInstance holds a
        // PublishSubject instead.
        return new ContextModelLoader((Context) this.holder, 2);

    }

    @Override
    public final void teardown() {
    }

    public TertiaryQueryFunction() {
        this.holder = PublishSubject.create();
    }
}
