/*
 * A Retrofit callback that turns the result of a request into a ResourceEvent and sets it on the
 * given LiveData. On success the event carries SuccessData holding the query map the callback was
 * built with, not the response body. On any other response or a failure, it carries a
 * ResultWrapper with a message. kind selects a switch branch, and the two branches run the same
 * steps.
 */
package app.search3;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

import app.state.ResourceEvent;
import app.state.ResultWrapper;
import app.state.SuccessData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MapResultCallback implements Callback {
    public final int kind;
    public final Map queryMap;
    public final MutableLiveData liveData;

    /**
     * The HashMap is kept as the queryMap reported back on success. kind picks the switch branch
     * in both callbacks.
     */
    public MapResultCallback(HashMap hashMap, MutableLiveData liveData, int kind) {
        this.kind = kind;
        this.queryMap = hashMap;
        this.liveData = liveData;
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable th) {
        switch (this.kind) {
            case 0:
                // The stack trace is printed, then the throwable's message, which may be null,
                // becomes the ResultWrapper message.
                th.printStackTrace();
                ResultWrapper resultWrapper = new ResultWrapper();
                resultWrapper.message = th.getMessage();
                // setValue is LiveData's main-thread setter. Retrofit on Android runs enqueue
                // callbacks on the main thread.
                this.liveData.setValue(new ResourceEvent(resultWrapper));
                return;
            default:
                th.printStackTrace();
                ResultWrapper resultWrapper2 = new ResultWrapper();
                resultWrapper2.message = th.getMessage();
                this.liveData.setValue(new ResourceEvent(resultWrapper2));
                return;
        }
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
        switch (this.kind) {
            case 0:
                // Success needs a non-null response, a successful response and no error body.
                // Every other outcome goes to the ResultWrapper branch.
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    SuccessData successData = new SuccessData();
                    ResourceEvent event = new ResourceEvent(successData);
                    successData.map = this.queryMap;
                    this.liveData.setValue(event);
                } else {
                    ResultWrapper resultWrapper = new ResultWrapper();
                    // The message is the raw HTTP status message of the response, for example the
                    // text after the status code in a 404 reply.
                    resultWrapper.message = response.raw().message();
                    this.liveData.setValue(new ResourceEvent(resultWrapper));
                }
                return;
            default:
                if (response != null && response.isSuccessful() && response.errorBody() == null) {
                    SuccessData successData2 = new SuccessData();
                    ResourceEvent event2 = new ResourceEvent(successData2);
                    // Only the query map is passed on. Observers learn that the call succeeded,
                    // not what the server returned.
                    successData2.map = this.queryMap;
                    this.liveData.setValue(event2);
                } else {
                    ResultWrapper resultWrapper2 = new ResultWrapper();
                    resultWrapper2.message = response.raw().message();
                    this.liveData.setValue(new ResourceEvent(resultWrapper2));
                }
                return;
        }
    }

}
