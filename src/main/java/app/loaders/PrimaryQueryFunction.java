/*
 * Serves as a Glide loader factory or as a mapping function over request pairs, depending on what
 * holder holds. Mode 1 stores QueryArgs(0) for build, the repository constructor enables apply,
 * and every other mode, including the one getInstance uses, stores a PublishSubject.
 */
package app.loaders;

import androidx.arch.core.util.Function;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import io.reactivex.subjects.PublishSubject;

import repository.CalendarRepository;

import params.QueryArgs;

import request.RequestPair;

import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.model.DataUrlLoader;

public final class PrimaryQueryFunction implements ModelLoaderFactory, Function {
    public static PrimaryQueryFunction instance;
    public final Object holder;

    public PrimaryQueryFunction(int mode) {
        switch (mode) {
            case 1:
                this.holder = new QueryArgs(0);
                break;
            default:
                this.holder = PublishSubject.create();
                break;
        }
    }

    /**
     * Uses double-checked creation so that threads racing on the first call share one instance;
     * its holder is a PublishSubject, not a repository or QueryArgs.
     */
    public static PrimaryQueryFunction getInstance() {
        if (instance == null) {
            synchronized (PrimaryQueryFunction.class) {
                if (instance == null) {

                    instance = new PrimaryQueryFunction(0);
                }
            }
        }
        return instance;
    }

    /**
     * Input must be a RequestPair. query receives its body first and its url second; swapping
     * them changes the query.
     */
    @Override
    public final Object apply(Object input) {
        RequestPair pair = (RequestPair) input;
        CalendarRepository repository = (CalendarRepository) this.holder;
        return repository.dataSource.query(pair.getMultiPart(), pair.url);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {

        // Needs the mode-1 instance, whose holder is the QueryArgs built with 0.
        return new DataUrlLoader((QueryArgs) holder);

    }

    @Override
    public final void teardown() {
    }

    public PrimaryQueryFunction(CalendarRepository repository) {
        this.holder = repository;
    }
}
