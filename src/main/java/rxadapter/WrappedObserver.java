/*
 * Sits between an RxJava source of Retrofit Responses and a downstream of Results: subscription
 * passes through, each Response becomes a successful Result, and an upstream error becomes an
 * error Result followed by onComplete.
 */
package rxadapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

// Kind 0: wraps each Response, and an error, in a Result so the stream never fails.
public final class WrappedObserver implements Observer {
    public final Observer observer;
    public final int kind;

    public WrappedObserver(Observer observer, int kind) {
        this.observer = observer;
        this.kind = kind;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        observer.onSubscribe(disposable);
    }

    @Override
    public void onNext(Object obj) {
        observer.onNext(Result.response((Response) obj));
    }

    @Override
    public void onError(Throwable th) {
        try {
            // If the downstream's onNext throws on the error Result, that throwable goes to its
            // onError and the return skips onComplete.
            observer.onNext(Result.error(th));
        } catch (Throwable th2) {
            try {
                observer.onError(th2);
            } catch (Throwable th3) {
                // Fatal errors are rethrown; otherwise both throwables go to the global
                // RxJavaPlugins handler, as nothing downstream can take them.
                Exceptions.throwIfFatal(th3);
                RxJavaPlugins.onError(new CompositeException(th2, th3));
            }
            return;
        }
        observer.onComplete();
    }

    @Override
    public void onComplete() {
        observer.onComplete();
    }
}
