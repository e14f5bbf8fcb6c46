package providers;

import app.evaluation.BackgroundTasks;
import javax.inject.Provider;
import site.SiteViewModel;

/** Providers that the network component takes from static state instead of its own bindings. */
public final class InstanceProviders {
    /** A new site view model on each call, over the shared tiles repository. */
    public static final Provider<SiteViewModel> SITE_VIEW_MODEL = () -> new SiteViewModel(BackgroundTasks.getAwardRepository());

    private InstanceProviders() {
    }
}
