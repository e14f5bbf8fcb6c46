/*
 * Retrofit callback that turns one HTTP call into events on an RxJava ObservableEmitter. kind
 * picks the body type: 0 reads a StatusResponse, and any other value reads a StatusDataResponse.
 * Each path emits the body with onNext unless its status is error, in which case the message goes
 * to FeedErrorHelper.emitError. Responses that fail ResponseUtils.isSuccessful pass their HTTP
 * code to emitHttpError. Transport failures go to CallbackUtils.emitFailure.
 */
package rx.callback;

import io.reactivex.ObservableEmitter;

import app.feed.viewmodel.FeedErrorHelper;

import app.home.ResponseUtils;

import app.settings.CallbackUtils;

import kotlin.text.StringsKt;

import responses.StatusResponse;

import responses.StatusDataResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResponseCallback implements Callback {

    /**
     * Receives every outcome of the call: onNext for a usable body, or a signal from one of the
     * helpers.
     */
    public final ObservableEmitter emitter;
    public final ResponseHandler handler;
    /**
     * Fixed for the callback's life. 0 selects StatusResponse parsing and every other value
     * selects StatusDataResponse.
     */
    public final int kind;

    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (kind) {
            case 0:
                // kind does not change how failures are reported; both branches pass the same
                // arguments.
                CallbackUtils.emitFailure(call, "call", t, "t", emitter, t);
                return;
            default:
                CallbackUtils.emitFailure(call, "call", t, "t", emitter, t);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (kind) {
            case 0:
                if (ResponseUtils.isSuccessful(call, "call", response, "response")) {
                    StatusResponse statusResponse = (StatusResponse) response.body();
                    // A null body returns without calling onNext or any error helper, so this
                    // method sends nothing to subscribers.
                    if (statusResponse == null) {
                        return;
                    }
                    StatusResponse statusResponse2 = statusResponse;
                    // A status matched against "error", ignoring case, goes to emitError. Every
                    // other status is emitted as a value.
                    if (!StringsKt.equals(statusResponse2.getStatus(), "error", true)) {
                        // StringsKt.equals with ignoreCase treats a null status as not equal to
                        // error, so a body with no status is emitted here as a value.
                        emitter.onNext(statusResponse2);
                    } else {
                        String message2 = statusResponse2.getMessage();
                        if (message2 == null) {
                            // Fallback text, so emitError never receives a null message from this
                            // branch.
                            message2 = "Genric";
                        }
                        FeedErrorHelper.emitError(emitter, message2);
                    }
                } else {
                    int responseCode = response.code();
                    // The status code becomes its decimal string; for example, 404 is passed as
                    // "404".
                    FeedErrorHelper.emitHttpError(emitter, String.valueOf(responseCode));
                }
                return;
            default:
                if (ResponseUtils.isSuccessful(call, "call", response, "response")) {
                    StatusDataResponse statusDataResponse = (StatusDataResponse) response.body();
                    if (statusDataResponse == null) {
                        return;
                    }
                    StatusDataResponse statusDataResponse2 = statusDataResponse;
                    // Same case-insensitive check as kind 0. For example, ERROR or Error both lead
                    // to emitError.
                    if (!StringsKt.equals(statusDataResponse2.getStatus(), "error", true)) {
                        emitter.onNext(statusDataResponse2);
                    } else {
                        String message5 = statusDataResponse2.getMessage();
                        if (message5 == null) {
                            message5 = "Genric";
                        }
                        FeedErrorHelper.emitError(emitter, message5);
                    }
                } else {
                    int responseCode2 = response.code();
                    FeedErrorHelper.emitHttpError(emitter, String.valueOf(responseCode2));
                }
                return;
        }
    }

    /**
     * The argument order differs from the field order: handler, then emitter, then kind.
     */
    public ResponseCallback(ResponseHandler responseHandler, ObservableEmitter observableEmitter, int i) {
        this.kind = i;
        this.handler = responseHandler;
        this.emitter = observableEmitter;
    }
}
