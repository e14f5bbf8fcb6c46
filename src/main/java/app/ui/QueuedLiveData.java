package app.ui;

import java.util.LinkedList;

import kotlin.Unit;

// Values posted while an earlier one is still pending are queued and dispatched one after another.
public final class QueuedLiveData extends androidx.lifecycle.i0_2 {

    public final LinkedList queue = new LinkedList<>();

    public QueuedLiveData() {
        super();
    }

    @Override
    public final void j(Object value) {
        synchronized (queue) {
            queue.add(value);
            // Only the first queued value goes to super.j at once. Later ones wait until m removes
            // the head.
            if (queue.size() == 1) {
                super.j(value);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public final void m(Object value) {
        super.m(value);
        synchronized (queue) {
            // Removes the value just delivered, then forwards the next one in line, if any.
            queue.pollFirst();
            Object next = queue.peekFirst();
            if (next != null) {
                super.j(next);
                Unit unit = Unit.INSTANCE;
            }
        }
    }
}
