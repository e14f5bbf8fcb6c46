package follow;

import app.recognition.remote.RecognitionDataSource;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The recognition and follow data sources of the network component. Their requests go to the AWS-env (jwt) service;
 * the main REST service provider is kept for the same construction as the component's other factories.
 */
public final class FollowRepositoryFactory implements Factory<RecognitionDataSource> {
    public final Provider restServiceProvider;
    public final Provider jwtRestServiceProvider;
    public final int kind;

    public FollowRepositoryFactory(Provider restServiceProvider, Provider jwtRestServiceProvider, int kind) {
        this.restServiceProvider = restServiceProvider;
        this.jwtRestServiceProvider = jwtRestServiceProvider;
        this.kind = kind;
    }

    @Override
    public RecognitionDataSource get() {
        return new RecognitionDataSource((IRestAwsEnvService) jwtRestServiceProvider.get());
    }
}
