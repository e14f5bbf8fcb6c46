/*
 * Ties an RxJava Disposable to a Retrofit Call, so disposing cancels the call and isDisposed
 * reports the call's cancelled state.
 */
package rxadapter;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;

public final class CallDisposable implements Disposable {
    public final Call call;

    public CallDisposable(Call call) {
        this.call = call;
    }

    @Override
    public final void dispose() {
        this.call.cancel();
    }

    @Override
    public final boolean isDisposed() {
        return this.call.isCanceled();
    }
}
