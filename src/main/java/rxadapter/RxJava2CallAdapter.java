/*
 * A Retrofit CallAdapter that turns a Call into the RxJava type its flags select. adapt builds a
 * CallObservable that executes a clone of the call for each subscription. It may wrap that in a
 * second CallObservable, applies subscribeOn when a scheduler is set, and converts the result to
 * the first requested type.
 */
package rxadapter;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class RxJava2CallAdapter implements CallAdapter {
    public final boolean isBody;
    public final boolean isCompletable;
    public final boolean isFlowable;
    public final boolean isMaybe;
    public final boolean isResult;
    public final boolean isSingle;
    public final Scheduler scheduler;
    public final Type responseType;

    /**
     * The flags z through z6 map in order to isBody, isResult, isFlowable, isSingle, isMaybe and
     * isCompletable.
     */
    public RxJava2CallAdapter(Type type, Scheduler scheduler, boolean z, boolean z2, boolean z3, boolean z4, boolean z5, boolean z6) {
        this.responseType = type;
        this.scheduler = scheduler;
        this.isBody = z;
        this.isResult = z2;
        this.isFlowable = z3;
        this.isSingle = z4;
        this.isMaybe = z5;
        this.isCompletable = z6;
    }

    @Override
    public final Object adapt(Call call) {
        Observable observable = new CallObservable(call, 2);
        // When isBody is set the wrapper uses type 1 (WrappedObserver); when only isResult is set
        // it uses type 0 (BodyObserver).
        if (this.isBody) {
            observable = new CallObservable(observable, 1);
        } else if (this.isResult) {
            observable = new CallObservable(observable, 0);
        }
        Scheduler scheduler2 = this.scheduler;
        if (scheduler2 != null) {
            observable = observable.subscribeOn(scheduler2);
        }
        // Checked in the order Flowable, Single, Maybe, Completable, so if several flags are true
        // the first one wins. With LATEST, only the newest item is kept when the subscriber lags.
        if (this.isFlowable) {
            return observable.toFlowable(BackpressureStrategy.LATEST);
        }
        if (this.isSingle) {
            return observable.singleOrError();
        }
        if (this.isMaybe) {
            return observable.singleElement();
        }
        if (this.isCompletable) {
            return observable.ignoreElements();
        }
        return observable;
    }

    @Override
    public final Type responseType() {
        return this.responseType;
    }
}
