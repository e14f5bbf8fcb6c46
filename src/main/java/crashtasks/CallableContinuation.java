package crashtasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/** A step of the serial task queue: runs the callable once the previous task finished, whatever its outcome. */
public final class CallableContinuation implements Continuation {
    private final Callable callable;

    public CallableContinuation(Object queue, Callable callable, int variant) {
        this.callable = callable;
    }

    @Override
    public Object then(Task task) throws Exception {
        return callable.call();
    }
}
