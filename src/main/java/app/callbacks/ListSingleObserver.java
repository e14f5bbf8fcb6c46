/*
 * RxJava single observer that passes the emitted list on by type: 0 runs a ListFetchTask with mode
 * 2 on the context as an AuthService, and any other type runs a FileSearchTask on it as a
 * ContentRepository; errors are ignored.
 */
package app.callbacks;

import app.home.FileSearchTask;
import app.api.ContentRepository;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.List;

public final class ListSingleObserver extends DisposableSingleObserver {
    public final Object context;
    public final int type;



    /**
     * The context must match cacheWriteType, or the cast in handleResult throws
     * ClassCastException.
     */
    public ListSingleObserver(Object context, int cacheWriteType){
        this.type = cacheWriteType;
        this.context=context;
    }

    public final void handleResult(ArrayList list) {
        switch (type){
            case 0:
                new ListFetchTask((AuthService) context, 2, 0).execute(new List[]{list});
                return;
            default:
                new FileSearchTask((ContentRepository) context).execute(new List[]{list});
                return;
        }
    }

    @Override
    public final void onSuccess(Object o) {
        handleResult((ArrayList) o);
    }

    @Override
    public final void onError(Throwable e) {
    }
}
