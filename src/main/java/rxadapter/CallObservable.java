/*
 * Either wraps an upstream Observable with an adapting observer (type 0 or 1), or for any other
 * type runs a Retrofit Call synchronously on the subscribing thread and emits its Response, then
 * completion. RxJava2CallAdapter first builds the call-running instance (type 2) and may then wrap
 * it with type 0 or 1.
 */
package rxadapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import retrofit2.Call;
import retrofit2.Response;

public final class CallObservable extends Observable {
    public final int type;
    public final Object source;

    public CallObservable(Object originalCall, int i) {
        this.type = i;
        this.source = originalCall;
    }

    @Override
    public final void subscribeActual(Observer observer) {
        Object obj = this.source;
        switch (this.type) {
            case 0:
                ((Observable) obj).subscribe(new BodyObserver(observer));
                return;
            case 1:
                ((Observable) obj).subscribe(new WrappedObserver(observer, 0));
                return;
            default:
                // Executes a clone of the call synchronously
                Call call = ((Call) obj).clone();
                // onSubscribe comes before execute, so the downstream can dispose, and so cancel
                // the call, while it is running.
                observer.onSubscribe(new CallDisposable(call));
                boolean completed = false;
                try {
                    Response response = call.execute();
                    // Once the call is cancelled nothing more is emitted, so a disposed subscriber
                    // gets neither the response nor completion.
                    if (!call.isCanceled()) {
                        observer.onNext(response);
                    }
                    if (!call.isCanceled()) {
                        completed = true;
                        observer.onComplete();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    Exceptions.throwIfFatal(th);
                    // completed is set just before onComplete, so an exception thrown by
                    // onComplete goes to RxJavaPlugins rather than causing a second terminal
                    // event. An exception from execute or onNext reaches onError, or is dropped if
                    // the call was cancelled.
                    if (completed) {
                        RxJavaPlugins.onError(th);
                        return;
                    } else if (!call.isCanceled()) {
                        try {
                            observer.onError(th);
                            return;
                        } catch (Throwable th2) {
                            Exceptions.throwIfFatal(th2);
                            RxJavaPlugins.onError(new CompositeException(th, th2));
                            return;
                        }
                    } else {
                        return;
                    }
                }
        }
    }
}
