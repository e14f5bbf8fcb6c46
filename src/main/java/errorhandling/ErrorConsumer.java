/*
 * Logs each error's stack trace. When kind is 9, it also posts a failed NetworkResponse carrying
 * the error to the owning upload's pending result.
 */
package errorhandling;

import androidx.lifecycle.MutableLiveData;

import app.remote.UploadFilesRequest;

import com.oblalin.aurora.sfcore.network.NetworkResponse;

import io.reactivex.functions.Consumer;

/** Rx's process-wide error handler while a file upload runs (kind 9): the error ends the pending upload as failed. */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final Object owner;
    public final int kind;

    public ErrorConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable t) {
        t.printStackTrace();
        if (kind == 9) {
            // Kind 9 requires the owner to be an UploadFilesRequest. With a null pending result,
            // nothing is posted.
            MutableLiveData pending = ((UploadFilesRequest) owner).pendingResult;
            if (pending != null) {
                NetworkResponse failure = new NetworkResponse();
                failure.setStatus("error");
                failure.setThrowable(t);
                // postValue lets this run off the main thread.
                pending.postValue(failure);
            }
        }
    }
}
