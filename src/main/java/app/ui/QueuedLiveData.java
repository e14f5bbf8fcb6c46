package app.ui;

import java.util.LinkedList;

import kotlin.Unit;

// Values posted while an earlier one is still pending are queued and dispatched one after another.
public final class QueuedLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {

    public final LinkedList<T> queue = new LinkedList<>();

    public QueuedLiveData() {
        super();
    }

    @Override
    public final void postValue(T value) {
        synchronized (queue) {
            queue.add(value);
            // Only the first queued value goes to super.j at once. Later ones wait until setValue removes
            // the head.
            if (queue.size() == 1) {
                super.postValue(value);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void setValue(T value) {
        super.setValue(value);
        synchronized (queue) {
            // When the value just delivered is the queued head, removes it, then forwards the next one in line, if any.
            if (queue.isEmpty() || queue.peekFirst() != value) {
                return;
            }
            queue.pollFirst();
            T next = queue.peekFirst();
            if (next != null) {
                super.postValue(next);
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    /** Queues the value for delivery after those already pending (postValue's queue). */
    public final void enqueueValue(T value) {
        postValue(value);
    }

    /** Takes the oldest queued value out of the queue, or null when none is waiting. */
    public final T dequeueValue() {
        synchronized (queue) {
            return queue.pollFirst();
        }
    }
}
