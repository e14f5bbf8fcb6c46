package app.ui;

import java.util.LinkedList;

import kotlin.Unit;

// Values posted while an earlier one is still pending are queued and dispatched one after another.
public final class QueuedLiveData extends androidx.lifecycle.MutableLiveData {

    public final LinkedList queue = new LinkedList<>();

    public QueuedLiveData() {
        super();
    }

    @Override
    public final void postValue(Object value) {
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
    public final void setValue(Object value) {
        super.setValue(value);
        synchronized (queue) {
            // Removes the value just delivered, then forwards the next one in line, if any.
            queue.pollFirst();
            Object next = queue.peekFirst();
            if (next != null) {
                super.postValue(next);
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
