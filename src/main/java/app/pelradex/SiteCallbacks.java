package app.pelradex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Rx error handler that only reports the failure: the streams it ends have nothing to show for it. */
public final class SiteCallbacks implements Function1<Object, Unit> {
    public static final SiteCallbacks INSTANCE = new SiteCallbacks();
    public static final SiteCallbacks ERROR_HANDLER = INSTANCE;

    private SiteCallbacks() {
    }

    @Override
    public Unit invoke(Object error) {
        if (error instanceof Throwable) ((Throwable) error).printStackTrace();
        return Unit.INSTANCE;
    }
}
