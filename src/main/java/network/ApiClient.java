/*
 * Immutable holder that keeps the four modules given to its constructor as public final fields; it
 * builds nothing itself.
 */
package network;

import components.ClientComponent;
import di.AppModule;
import fragments.HomeNewFragmentFactory;

/** The b2 API component: the modules it was built from. */
public final class ApiClient {
    public final retrofit2.a_2 networkModule;
    public final AppModule appModule;
    public final ClientComponent clientModule;
    public final HomeNewFragmentFactory homeModule;

    /**
     * Arguments are stored as given, without null checks.
     */
    public ApiClient(retrofit2.a_2 networkModule, AppModule appModule, ClientComponent clientModule, HomeNewFragmentFactory homeModule) {
        this.networkModule = networkModule;
        this.appModule = appModule;
        this.clientModule = clientModule;
        this.homeModule = homeModule;
    }
}
