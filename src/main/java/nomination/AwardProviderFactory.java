/*
 * Dagger factory that builds one of seven objects, chosen by the kind fixed at construction, from
 * the single provider's value. Kinds 0, 1 and 3 take an AwardRepository, 2 and 4 an
 * IRestAwsEnvService, 5 a RecognitionDataSource, and any other kind a PeopleRepository.
 */
package nomination;

import app.award.AwardRepository;
import app.people.PeopleViewModel;
import app.recognition.remote.RecognitionDataSource;
import app.repository.PeopleRepository;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import compose.ComposeViewModel;
import dagger.internal.Factory;
import followers.FollowersViewModel;
import javax.inject.Provider;
import viewmodel.GiveAwardViewModel;

/** Builds one award, people or follow binding of the network component, chosen by kind, from what the provider yields. */
public final class AwardProviderFactory implements Factory<Object> {
    /**
     * The provider is untyped, so get casts its value to what the kind needs; a provider of
     * another type throws ClassCastException.
     */
    public final Provider provider;
    public final int kind;

    public AwardProviderFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new GiveAwardViewModel((AwardRepository) provider.get());
            case 1:
                return new AwardsViewModel((AwardRepository) provider.get());
            case 2:
                return new AwardRepository((IRestAwsEnvService) provider.get());
            case 3:
                return new ComposeViewModel((AwardRepository) provider.get());
            case 4:
                return new PeopleRepository((IRestAwsEnvService) provider.get());
            case 5:
                return new FollowersViewModel((RecognitionDataSource) provider.get());
            // Every kind outside 0 to 5, negatives included, builds a PeopleViewModel.
            default:
                return new PeopleViewModel((PeopleRepository) provider.get());
        }
    }
}
