package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceLiveData<T> extends androidx.lifecycle.MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new PendingObserver(0, this, observer));
    }

    @Override
    public final void setValue(T value) {
        // The flag is set before super.setValue, so observers reached through that call already see it as
        // true.
        pending.set(true);
        super.setValue(value);
    }
}
