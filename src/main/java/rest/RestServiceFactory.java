/*
 * Dagger factory whose get asks the provider for a holder and creates a Retrofit service interface
 * from it. The kind fixed at construction picks both the type the holder is cast to and the
 * interface created, and each get repeats the lookup and creation.
 */
package rest;

import app.di2.BooleanResult;
import app.di2.ContentApiService;
import app.di2.MentionRepository;
import app.di2.NormalApiService;
import app.di2.PollApiService;
import app.di2.SentimentApiService;
import com.google.firebase.iid.f0_2;
import com.oblalin.aurora.sfcore.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Creates one REST service, chosen by kind, from the Retrofit holder that the provider yields. */
public final class RestServiceFactory implements Factory<Object> {
    public final f0_2 schedulerProvider;
    public final Provider provider;
    public final int kind;

    public RestServiceFactory(f0_2 schedulerProvider, Provider provider, int kind) {
        this.schedulerProvider = schedulerProvider;
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        Object holder = provider.get();
        // Kinds 0 and 2 call create on the NormalApiService itself, the rest use the holder's
        // retrofit field; kinds 3, 4 and 5 all yield IRestAwsEnvService, told apart only by holder
        // type.
        switch (kind) {
            case 0:
                return ((NormalApiService) holder).create(RestAPIInterface.class);
            case 1:
                return ((SentimentApiService) holder).retrofit.create(IRestExternalApiService.class);
            case 2:
                return ((NormalApiService) holder).create(IRestApiService.class);
            case 3:
                return ((PollApiService) holder).retrofit.create(IRestAwsEnvService.class);
            case 4:
                return ((ContentApiService) holder).retrofit.create(IRestAwsEnvService.class);
            case 5:
                return ((BooleanResult) holder).retrofit.create(IRestAwsEnvService.class);
            // Every other kind, 6 or -1 alike, ends here and needs a MentionRepository holder; any
            // other holder throws ClassCastException.
            default:
                return ((MentionRepository) holder).retrofit.create(RestAPIInterface.class);
        }
    }
}
