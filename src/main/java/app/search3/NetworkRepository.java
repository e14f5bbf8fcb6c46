package app.search3;

import app.di.DialogHelperProvider;
import app.dialogs.DialogHelper;
import app.feed.viewmodel.BaseShareViewModel;

public final class NetworkRepository extends BaseShareViewModel {
    public static NetworkRepository instance;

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
     * apiModule on the helper from DialogHelperProvider is replaced before provideApiClient, so
     * the injection into this instance uses the new module.
     */
    public NetworkRepository() {
        DialogHelper dialogHelper = DialogHelperProvider.getDialogHelper();
        dialogHelper.apiModule = new retrofit2.a_2();
        dialogHelper.provideApiClient().inject(this);
    }
}
