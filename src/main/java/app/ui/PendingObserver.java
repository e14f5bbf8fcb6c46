package app.ui;

import androidx.lifecycle.Observer;

// Kind 0: hands a value to the wrapped observer only once per OnceLiveData.setValue.
public final class PendingObserver implements Observer {
    public final int kind;
    public final Object owner;
    public final Observer observer;

    public PendingObserver(int kind, Object owner, Observer observer) {
        this.kind = kind;
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void onChanged(Object value) {
        if (((OnceLiveData) owner).pending.compareAndSet(true, false)) {
            observer.onChanged(value);
        }
    }
}
