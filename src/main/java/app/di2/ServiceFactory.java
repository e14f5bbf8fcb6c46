/*
 * Builds one kind of object per instance for dependency injection. The index fixed at construction
 * picks the kind, and the single provider supplies the one dependency it needs. Each get call asks
 * the provider and constructs a fresh object, so nothing is cached here. Some kinds take what
 * another index produces: index 13 makes an AnalyticsRepository that index 14 wraps in a
 * ContentTracker. Factories can therefore be chained by passing one as the other's provider.
 */
package app.di2;

import app.content.AnalyticsRepository;
import app.content.ContentTracker;
import app.pelradex.PelraDexRepository;
import app.pelradex.PelraDexViewModel;
import app.award.CollegueNominationViewModel;
import app.award.RecognitionAwardViewModel;
import app.award.AwardRepository;
import app.award.CompanyConfigRepository;
import app.awsenv.AwsEnvDataSource;
import listing.ListingViewModel;
import app.values.DorlaZaViewModel;
import repository.DorlaZaRepository;
import app.expertise3.ExpertiseViewModel;
import app.expertise.ExpertiseRepository;
import app.flow.FlowRepository;
import media.MediaStore;
import media.MediaViewModel;
import app.questions.QuestionViewModel;
import app.questions.aws.AwsQuestionViewModel;
import app.questions.data.AwsQuestionRepository;
import app.questions.data.QuestionRepository;
import app.recognition.RecognitionViewModel;
import app.follow.RecognitionRepository;
import app.recognition.remote.RecognitionDataSource;
import app.search2.SearchViewModel;
import repository.ApiRepository;

import com.oblalin.aurora.sfcore.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ServiceFactory implements Factory {
    /**
     * Selects the case in get; any value outside 0 to 28 falls through to the default.
     */
    public final int index;
    /**
     * Its result has to match the cast in the chosen case, or get throws ClassCastException.
     */
    public final Provider provider;

    public ServiceFactory(Provider provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {

        // Example: new ServiceFactory(retrofitProvider, 2).get() returns a NormalApiService built
        // on the provider's Retrofit.
        int i = this.index;
        Provider provider = this.provider;
        // Cases 0 to 7 all cast the provider's result to Retrofit. The later cases each expect a
        // repository, a service or a REST interface.
        switch (i) {
            case 0:
                return new SentimentApiService((Retrofit) provider.get());
            case 1:
                return new PollApiService((Retrofit) provider.get());
            case 2:
                return new NormalApiService((Retrofit) provider.get());
            case 3:
                return new MentionRepository((Retrofit) provider.get());
            case 4:
                return new ValuesApiService((Retrofit) provider.get());
            case 5:
                return new TimelineConstants((Retrofit) provider.get());
            case 6:
                return new BooleanResult((Retrofit) provider.get());
            case 7:
                return new ContentApiService((Retrofit) provider.get());
            case 8:
                return new DorlaZaViewModel((DorlaZaRepository) provider.get());
            case 9:
                // Cases 9 and 19 build ExpertiseViewModel classes from two different packages,
                // both from an ExpertiseRepository.
                return new app.expertise2.ExpertiseViewModel((ExpertiseRepository) provider.get());
            case 10:
                return new FlowRepository((RecognitionRepository) provider.get());
            case 11:
                return new AwsEnvDataSource((IRestAwsEnvService) provider.get());
            case 12:
                return new ListingViewModel((AwsEnvDataSource) provider.get());
            case 13:
                return new AnalyticsRepository((IRestApiService) provider.get());
            case 14:
                return new ContentTracker((AnalyticsRepository) provider.get());
            case 15:
                return new PelraDexViewModel((PelraDexRepository) provider.get());
            case 16:
                // Index 16 makes the PelraDexRepository that index 15 expects. Indexes 23 and 24
                // pair with 21 and 22 the same way, 27 with 28, 26 with the default and 11 with
                // 12.
                return new PelraDexRepository((IRestApiService) provider.get());
            case 17:
                return new SearchViewModel((ApiRepository) provider.get());
            case 18:
                // Ignores the provider and creates the REST service itself, making a new network
                // ServiceFactory and AppModule on each call.
                return new ExpertiseRepository(new network.ServiceFactory(new di.AppModule()).tokenService().apiClient.create(com.oblalin.aurora.networking.api_services.RecognitionService.class));
            case 19:
                return new ExpertiseViewModel((ExpertiseRepository) provider.get());
            case 20:
                return new MediaViewModel((MediaStore) provider.get());
            case 21:
                return new QuestionViewModel((QuestionRepository) provider.get());
            case 22:
                return new AwsQuestionViewModel((AwsQuestionRepository) provider.get());
            case 23:
                return new QuestionRepository((IRestApiService) provider.get());
            case 24:
                return new AwsQuestionRepository((IRestAwsEnvService) provider.get());
            case 25:
                return new RecognitionViewModel((RecognitionDataSource) provider.get());
            case 26:
                return new CompanyConfigRepository((IRestAwsEnvService) provider.get());
            case 27:
                return new AwardRepository((IRestAwsEnvService) provider.get());
            case 28:
                return new CollegueNominationViewModel((AwardRepository) provider.get());


            // Any other index, negative ones included, builds a RecognitionAwardViewModel from a
            // CompanyConfigRepository, the kind that index 26 produces.
            default:
                return new RecognitionAwardViewModel((CompanyConfigRepository) provider.get());
        }
    }
}
