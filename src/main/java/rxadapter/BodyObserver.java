/*
 * Turns a stream of Retrofit responses into a stream of their bodies. A failed response becomes an
 * HttpException error and sets terminated. After that, a later upstream onComplete is dropped and
 * a later onError goes to RxJavaPlugins, so the downstream sees one terminal event.
 */
package rxadapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;

public final class BodyObserver implements Observer {
    public final Observer observer;
    /**
     * Set only in onNext, just before the HttpException is delivered, and never cleared.
     */
    public boolean terminated;

    public BodyObserver(Observer observer) {
        this.observer = observer;
    }

    @Override
    public void onComplete() {
        if (!this.terminated) {
            this.observer.onComplete();
        }
    }

    @Override
    public void onError(Throwable th) {
        if (this.terminated) {
            AssertionError assertionError = new AssertionError("This should never happen! Report as a bug with the full stacktrace.");
            assertionError.initCause(th);
            RxJavaPlugins.onError(assertionError);
            return;
        }
        this.observer.onError(th);
    }

    @Override
    public void onNext(Object obj) {
        Response response = (Response) obj;
        if (response.isSuccessful()) {
            this.observer.onNext(response.body());
            return;
        }
        // A failed response ends the stream with an HttpException
        this.terminated = true;
        Throwable httpException = new HttpException(response);
        try {
            this.observer.onError(httpException);
        } catch (Throwable th) {
            // Fatal errors are rethrown. Any other exception thrown by the downstream onError is
            // reported to RxJavaPlugins together with the HttpException, because the stream has
            // already been sent its error.
            Exceptions.throwIfFatal(th);
            RxJavaPlugins.onError(new CompositeException(httpException, th));
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.observer.onSubscribe(disposable);
    }
}
