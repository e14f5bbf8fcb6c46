package app.ui;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceLiveData extends androidx.lifecycle.i0_2 {

    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public final void f(LifecycleOwner owner, Observer observer) {
        super.f(owner, new PendingObserver(0, this, observer));
    }

    @Override
    public final void m(Object value) {
        // The flag is set before super.m, so observers reached through that call already see it as
        // true.
        pending.set(true);
        super.m(value);
    }
}
