package app.search3;

import injection.ComponentBuilder;
import app.feed.viewmodel.BaseShareViewModel;

public final class NetworkRepository extends BaseShareViewModel {
    public static volatile NetworkRepository instance;

    public static NetworkRepository getInstance() {
        if (instance == null) {
            synchronized (NetworkRepository.class) {
                if (instance == null) {
                    instance = new NetworkRepository();
                }
            }
        }
        return instance;
    }

    /**
     * apiModule on the builder is replaced before build, so
     * the injection into this instance uses the new module.
     */
    public NetworkRepository() {
        ComponentBuilder dialogHelper = ComponentBuilder.builder();
        dialogHelper.apiModule = new retrofit2.a_2();
        dialogHelper.build().inject(this);
    }
}
