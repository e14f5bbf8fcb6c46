/*
 * Retrofit callback that turns the outcome of a result or status request into a single event on an
 * RxJava PublishSubject. A pos of 0 reads the body as a ResultResponse and publishes a ResultEvent
 * on ResultEventBus, while any other pos reads a StatusResponse and publishes a StatusEvent on
 * EventBusProvider. Success, an "error" status and a network failure all publish with loading
 * false and completed true, and only success sets the id.
 */
package app.callbacks;

import app.result.ResultEvent;
import app.result.api.ResultResponse;
import app.result.bus.ResultEventBus;
import app.status.StatusEvent;
import app.status.api.StatusResponse;
import app.status.bus.EventBusProvider;

import io.reactivex.subjects.PublishSubject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EventStatusCallback implements Callback {

    public final int pos;
    public final Object context;
    /**
     * Copied onto the event only when the request succeeds, so the event names the item just for a
     * success.
     */
    public final String id;



    public EventStatusCallback(int pos, Object context,String id, boolean isCircleLogin) {
        this.pos = pos;
        this.context = context;
        this.id = id;
    }

    @Override
    public final void onResponse(Call call, Response response) {
            switch (pos){
                case 0:
                    // Counts as success only with a 2xx response, no error body, a non-null body
                    // and a non-null status other than "error" in any case; everything else,
                    // including a null body, takes the else branch.
                    if (response != null && response.isSuccessful() && response.errorBody() == null
                            && response.body() != null && ((ResultResponse) response.body()).getStatus() != null
                            && !((ResultResponse) response.body()).getStatus().equalsIgnoreCase("error")) {
                        ResultEvent event = new ResultEvent();
                        event.loading = false;
                        event.completed = true;
                        event.id = id;
                        ((PublishSubject) ResultEventBus.getInstance().resultSubject).onNext(event);
                    }
                    else {
                        // Loading is cleared and completed is set here as well, so this event
                        // differs from the success case only by its missing id.
                        ResultEvent event = new ResultEvent();
                        event.loading = false;
                        event.completed = true;
                        ((PublishSubject) ResultEventBus.getInstance().resultSubject).onNext(event);
                    }
                    break;
                default:
                    if (response != null && response.isSuccessful() && response.errorBody() == null
                            && response.body() != null && ((StatusResponse) response.body()).getStatus() != null
                            && !((StatusResponse) response.body()).getStatus().equalsIgnoreCase("error")) {
                        StatusEvent event = new StatusEvent();
                        event.loading = false;
                        event.completed = true;
                        event.id = id;
                        ((PublishSubject) EventBusProvider.getInstance().eventBus).onNext(event);
                    }
                    else {
                        StatusEvent event = new StatusEvent();
                        event.loading = false;
                        event.completed = true;
                        ((PublishSubject) EventBusProvider.getInstance().eventBus).onNext(event);
                    }
                    break;
            }
    }

    /**
     * A network or conversion failure prints the stack trace and then publishes the same id-less
     * event as an error response.
     */
    @Override
    public final void onFailure(Call call, Throwable t) {
        switch (pos){
            case 0:
                t.printStackTrace();
                ResultEvent event = new ResultEvent();
                event.loading = false;
                event.completed = true;
                ((PublishSubject) ResultEventBus.getInstance().resultSubject).onNext(event);
                break;
            default:
                t.printStackTrace();
                StatusEvent event1 = new StatusEvent();
                event1.loading = false;
                event1.completed = true;
                ((PublishSubject) EventBusProvider.getInstance().eventBus).onNext(event1);
                break;
        }


    }
}
