/*
 * A Retrofit callback that wraps each outcome of a call in a ResourceEvent and puts it on the
 * repository's liveData: SuccessData for a successful reply with a body, ErrorData otherwise. The
 * repository arrives untyped as owner and is cast on each call.
 */
package app.orgchart;

import java.util.WeakHashMap;

import app.search3.ExternalLinkRepository;
import app.state.ErrorData;
import app.state.ResourceEvent;
import app.state.SuccessData;
import mapper.ResponseMapper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Answers the external link data requests (kind 5): the reply, with the query it was made with, or the error goes to the repository's liveData. */
public final class OrgChartCallback implements Callback {
    public final Object owner;
    /**
     * Passed along unchanged as SuccessData.map, beside the reply body.
     */
    public final WeakHashMap queryMap;
    public final int kind;

    public OrgChartCallback(Object owner, WeakHashMap queryMap, int kind) {
        this.owner = owner;
        this.queryMap = queryMap;
        this.kind = kind;
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ((ExternalLinkRepository) owner).liveData.setValue(new ResourceEvent(new ErrorData(ResponseMapper.wrapError(th))));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ExternalLinkRepository repository = (ExternalLinkRepository) owner;
        // A 2xx reply with a null body counts as an error and is mapped from the response, the
        // same as a failed status.
        if (response.isSuccessful() && response.body() != null) {
            SuccessData successData = new SuccessData();
            successData.data = response.body();
            successData.map = queryMap;
            repository.liveData.setValue(new ResourceEvent(successData));
        } else {
            repository.liveData.setValue(new ResourceEvent(new ErrorData(ResponseMapper.errorFromResponse(response))));
        }
    }
}
