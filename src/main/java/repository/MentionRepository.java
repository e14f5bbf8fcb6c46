/*
 * Dagger factory that builds a fresh ApiRepository on every get, pulling one service from each of
 * its three providers at that moment rather than at construction.
 */
package repository;

import com.oblalin.aurora.sfcore.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Builds an ApiRepository over the AWS, main and external REST services. */
public final class MentionRepository implements Factory<ApiRepository> {
    public final Provider awsEnvProvider;
    public final Provider restProvider;
    public final Provider externalProvider;
    public final int kind;

    public MentionRepository(Provider awsEnvProvider, Provider restProvider, Provider externalProvider, int kind) {
        this.awsEnvProvider = awsEnvProvider;
        this.restProvider = restProvider;
        this.externalProvider = externalProvider;
        this.kind = kind;
    }

    @Override
    public ApiRepository get() {
        // The providers are raw, so each result is cast here; a provider yielding another type
        // fails with ClassCastException on get, not when the factory is built.
        return new ApiRepository((IRestAwsEnvService) awsEnvProvider.get(), (IRestApiService) restProvider.get(),
                (IRestExternalApiService) externalProvider.get());
    }
}
