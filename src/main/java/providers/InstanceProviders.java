package providers;

import app.counts.CountViewModel;
import dagger.internal.Factory;

/** Providers that the network component takes from static state instead of its own bindings. */
public final class InstanceProviders {
    /** The view model with no dependencies (the content feed tabs' shared counts), a new one on each call. */
    public static final Factory<CountViewModel> SITE_VIEW_MODEL = CountViewModel::new;

    private InstanceProviders() {
    }
}
