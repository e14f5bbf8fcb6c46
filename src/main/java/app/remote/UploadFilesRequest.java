/*
 * Sends a multipart request body through restApi.uploadFilesMultipart and exposes the outcome as
 * the pendingResult LiveData. getInstance lazily creates one shared instance under double-checked
 * locking. Each execute call replaces the process-wide RxJava error handler and replaces
 * pendingResult before enqueueing.
 */
package app.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

import app.callbacks.AssetDownloadCallback;

import errorhandling.ErrorConsumer;

import retrofit2.Call;

public final class UploadFilesRequest extends ApiRequest {

    public static UploadFilesRequest instance;

    public static UploadFilesRequest getInstance() {
        if (instance == null) {
            synchronized (UploadFilesRequest.class) {
                if (instance == null) {
                    instance = new UploadFilesRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Reassigned on every execute. With two overlapping uploads, this field points at the second
     * call's LiveData.
     */
    public MutableLiveData pendingResult = null;

    @Override
    public final LiveData execute(String relativeUrl, WeakHashMap params, RequestBody body) {
        // RxJavaPlugins holds a single global handler, so this replaces any handler installed
        // earlier anywhere in the process.
        RxJavaPlugins.setErrorHandler(new ErrorConsumer(this, 9));
        pendingResult = new MutableLiveData();
        Call call = restApi.uploadFilesMultipart(body);
        // The callback is not given the LiveData directly; it holds this instance, through which
        // pendingResult is reachable.
        call.enqueue(new AssetDownloadCallback(20, this, params));
        return pendingResult;
    }
}
