/*
 * Builds the network layer's dependency graph and hands its pieces to screens, services and
 * repositories. The constructor wires logging interceptors into HTTP clients, those into Retrofit
 * instances, those into REST service objects, and those into repositories and view model
 * providers. Most shared pieces are wrapped in DoubleCheck, so each is created on first get() and
 * then reused. viewModelMap turns the view model providers into a class-keyed map. Each inject
 * method either fills a target's fields from the cached services or gives it a ViewModelFactory
 * over a fresh map, so the constructor must finish before any inject call.
 */
package app.di;

import app.award.AwardRepository;

import app.pelradex.PelraDexViewModel;

import app.di2.ServiceFactory;

import app.callbacks.AuthService;

import com.oblalin.aurora.sfcore.NetworkActivity;
import com.oblalin.aurora.sfcore.di.components.NetworkComponent;
import com.oblalin.aurora.sfcore.network.IRestApiService;
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService;
import com.oblalin.aurora.sfcore.network.IRestExternalApiService;
import com.oblalin.aurora.sfcore.network.RestAPIInterface;
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog;
import com.oblalin.aurora.sfcore.utils.BaseFragment;

import compose.ComposeViewModel;

import config.ConfigHelper;

import app.content.ContentTracker;

import app.feed.viewmodel.BaseShareViewModel;

import app.evaluation.BackgroundTasks;

import app.expertise3.ExpertiseViewModel;
import app.expertise.ExpertiseRepository;
import repository.DorlaZaRepository;

import app.network.factories.ApiServiceFactory;
import app.network.factories.LoggingInterceptorProvider;
import app.network.factories.NetworkClientFactory;

import follow.FollowRepositoryFactory;

import followers.FollowersViewModel;


import globalsearch.GlobalSearchDetailActivity;

import java.util.Map;

import javax.inject.Provider;

import listing.ListingViewModel;

import loader.DrawableLoader;

import media.MediaViewModel;

import app.mentions.ApiHost;

import di.AppModule;

import nomination.AwardProviderFactory;
import nomination.AwardsViewModel;
import app.award.CollegueNominationViewModel;
import viewmodel.GiveAwardViewModel;
import app.award.RecognitionAwardViewModel;

import app.people.PeopleViewModel;

import peoplelist.RecognitionPeopleList;

import providers.InstanceProviders;

import app.questions.QuestionViewModel;

import app.recognition.RecognitionViewModel;

import recycler.RecyclerViewCallbackHandler;

import refresh.RecyclerViewRefreshHandler;

import app.remote.ApiRequest;
import app.remote.BaseRestRepository;

import repository.MentionRepository;

import rest.RestServiceFactory;

import com.google.firebase.iid.f0_2;

import dagger.internal.DoubleCheck;

import retrofit2.Retrofit;

import app.search2.SearchViewModel;

import app.config.RemoteConfig;

import share.ShareArticleBottomDialog;

import app.counts.CountViewModel;

import app.support.SharedRegistry;

import viewmodel.ViewModelFactory;

public final class NetworkComponentImpl implements NetworkComponent {
    public final BackgroundTasks backgroundTasks;
    public LoggingInterceptorProvider loggingInterceptorProvider;
    public Provider httpLoggingProvider;
    public Provider okHttpClientProvider;
    public Provider retrofitProvider;
    public ServiceFactory restApiBinding;
    public Provider restApiProvider;
    public Provider restServiceProvider;
    public Provider composeDependencyProvider;
    public AwardProviderFactory composeViewModelProvider;
    public Provider jwtRetrofitProvider;
    public Provider jwtRestServiceProvider;
    public Provider recognitionRepositoryProvider;
    public ServiceFactory recognitionViewModelProvider;
    public Provider followersRepositoryProvider;
    public AwardProviderFactory followersViewModelProvider;
    public Provider questionRepositoryProvider;
    public ServiceFactory questionViewModelProvider;
    public ServiceFactory pelraDexViewModelProvider;
    public ServiceFactory expertiseViewModelProvider;
    public ServiceFactory dorlaZaViewModelProvider;
    public ServiceFactory expertiseListViewModelProvider;
    public ServiceFactory listingViewModelProvider;
    public ServiceFactory awardRepositoryProvider;
    public Provider externalRetrofitProvider;
    public Provider mentionServiceProvider;
    public Provider externalInterceptorProvider;
    public Provider externalClientProvider;
    public Provider externalRestServiceProvider;
    public ServiceFactory searchViewModelProvider;
    public Provider drawableLoaderProvider;
    public ServiceFactory mediaViewModelProvider;
    public Provider awardServiceProvider;
    public AwardProviderFactory giveAwardViewModelProvider;
    public AwardProviderFactory recognitionAwardViewModelProvider;
    public ServiceFactory nominationViewModelProvider;
    public ServiceFactory awardsViewModelProvider;
    public Provider peopleRepositoryProvider;
    public AwardProviderFactory peopleViewModelProvider;
    public Provider contentRepositoryProvider;
    public ServiceFactory contentTrackerProvider;
    public Provider secondaryRetrofitProvider;
    public Provider secondaryRestApiProvider;
    public Provider awsExternalRetrofitProvider;
    public Provider awsExternalServiceProvider;

    /**
     * Order matters: each factory is handed the value its input fields hold at that moment, so
     * moving a line above the lines that assign its inputs would pass null into that factory. This
     * class caches only the DoubleCheck-wrapped providers; the bare ServiceFactory,
     * AwardProviderFactory and MentionRepository objects get whatever caching their own get() has.
     * The first parameter is only passed on to each RestServiceFactory.
     */
    public NetworkComponentImpl(f0_2 appSchedulerProvider, AppModule appModule, BackgroundTasks backgroundTasks) {
        this.backgroundTasks = backgroundTasks;
        // Left unwrapped and shared by the main HTTP client, the jwt, external and AWS external
        // Retrofit builders, and the external HTTP client.
        this.loggingInterceptorProvider = new LoggingInterceptorProvider(appModule, 0);
        this.httpLoggingProvider = DoubleCheck.provider(new LoggingInterceptorProvider(appModule, 2));
        // The main HTTP client is built from both logging providers and backs both the main and
        // the secondary Retrofit.
        this.okHttpClientProvider = DoubleCheck.provider(new NetworkClientFactory(appModule, this.loggingInterceptorProvider, this.httpLoggingProvider, 1));
        this.retrofitProvider = DoubleCheck.provider(new ApiServiceFactory(appModule, this.okHttpClientProvider, 4));
        this.restApiBinding = new ServiceFactory(this.retrofitProvider, 2);
        // Both this provider and the next share one binding over the main Retrofit and differ only
        // in their kind argument. Both are cached, so every inject target gets the same
        // RestAPIInterface and the same IRestApiService object.
        this.restApiProvider = DoubleCheck.provider(new RestServiceFactory(appSchedulerProvider, this.restApiBinding, 0));
        this.restServiceProvider = DoubleCheck.provider(new RestServiceFactory(appSchedulerProvider, this.restApiBinding, 2));
        // The jwt Retrofit is built from the bare logging provider rather than the main HTTP
        // client. The service on top of it feeds compose, recognition, followers, listing, award,
        // nomination and people, and is injected into the jwt field of ApiRequest and
        // BaseRestRepository.
        this.jwtRetrofitProvider = DoubleCheck.provider(new ApiServiceFactory(appModule, this.loggingInterceptorProvider, 1));
        ServiceFactory jwtServiceBinding = new ServiceFactory(this.jwtRetrofitProvider, 6);
        this.jwtRestServiceProvider = DoubleCheck.provider(new RestServiceFactory(appSchedulerProvider, jwtServiceBinding, 5));
        // The compose flow's award repository calls the AWS-env service, so it is built on the jwt service.
        this.composeDependencyProvider = DoubleCheck.provider(new AwardProviderFactory(this.jwtRestServiceProvider, 2));
        this.composeViewModelProvider = new AwardProviderFactory(this.composeDependencyProvider, 3);
        // The recognition and followers repositories both read the main and jwt services. Because
        // the recognition one is cached, its view model provider and the recognition_hub dialog
        // receive the same object.
        this.recognitionRepositoryProvider = DoubleCheck.provider(new FollowRepositoryFactory(this.restServiceProvider, this.jwtRestServiceProvider, 1));
        this.recognitionViewModelProvider = new ServiceFactory(this.recognitionRepositoryProvider, 25);
        this.followersRepositoryProvider = DoubleCheck.provider(new FollowRepositoryFactory(this.restServiceProvider, this.jwtRestServiceProvider, 2));
        this.followersViewModelProvider = new AwardProviderFactory(this.followersRepositoryProvider, 5);
        // The question repository is cached, so all view models built through the question
        // provider share one repository instance.
        this.questionRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this.restServiceProvider, 23));
        this.questionViewModelProvider = new ServiceFactory(this.questionRepositoryProvider, 21);
        // The pelraDex and expertise repositories are not wrapped in DoubleCheck, so whether they
        // are reused depends on ServiceFactory's own get().
        ServiceFactory pelraDexRepository = new ServiceFactory(this.restServiceProvider, 16);
        this.pelraDexViewModelProvider = new ServiceFactory(pelraDexRepository, 15);
        // This repository binding feeds three view model providers: the expertise one, the lambda
        // below and the expertise list one.
        ServiceFactory expertiseRepository = new ServiceFactory(this.restServiceProvider, 18);
        this.expertiseViewModelProvider = new ServiceFactory(expertiseRepository, 19);
        // The award's values and expertise lists: their view models take the recognition service of the expertise
        // repository.
        this.dorlaZaViewModelProvider = new ServiceFactory(
                () -> new DorlaZaRepository(((ExpertiseRepository) expertiseRepository.get()).getApiService()), 8);
        this.expertiseListViewModelProvider = new ServiceFactory(expertiseRepository, 9);
        // The listing, award and nomination repositories below all sit on the jwt service rather
        // than the main one.
        ServiceFactory listingRepository = new ServiceFactory(this.jwtRestServiceProvider, 11);
        this.listingViewModelProvider = new ServiceFactory(listingRepository, 12);
        ServiceFactory awardRepository = new ServiceFactory(this.jwtRestServiceProvider, 24);
        this.awardRepositoryProvider = new ServiceFactory(awardRepository, 22);
        // The external Retrofit, built from the bare logging provider, backs only the mention
        // service.
        this.externalRetrofitProvider = DoubleCheck.provider(new ApiServiceFactory(appModule, this.loggingInterceptorProvider, 2));
        ServiceFactory mentionServiceBinding = new ServiceFactory(this.externalRetrofitProvider, 7);
        this.mentionServiceProvider = DoubleCheck.provider(new RestServiceFactory(appSchedulerProvider, mentionServiceBinding, 4));
        this.externalInterceptorProvider = DoubleCheck.provider(new LoggingInterceptorProvider(appModule, 1));
        // The external client pairs its own interceptor provider with the shared logging one. The
        // external service is bound to this client directly, with no Retrofit provider in between.
        this.externalClientProvider = DoubleCheck.provider(new NetworkClientFactory(appModule, this.externalInterceptorProvider, this.loggingInterceptorProvider, 0));
        ServiceFactory externalServiceBinding = new ServiceFactory(this.externalClientProvider, 0);
        this.externalRestServiceProvider = DoubleCheck.provider(new RestServiceFactory(appSchedulerProvider, externalServiceBinding, 1));
        // One MentionRepository object is built here and given three providers: the mention, main
        // and external services. All search view models built through the next provider read from
        // this same object.
        MentionRepository mentionRepository = new MentionRepository(this.mentionServiceProvider, this.restServiceProvider, this.externalRestServiceProvider, 0);
        this.searchViewModelProvider = new ServiceFactory(mentionRepository, 17);
        // The singleton itself serves as the provider; wrapping it caches the first object it
        // returns.
        this.drawableLoaderProvider = DoubleCheck.provider(DrawableLoader.INSTANCE);
        this.mediaViewModelProvider = new ServiceFactory(this.drawableLoaderProvider, 20);
        // One cached award service backs the give-award, recognition-award and awards providers,
        // so every view model built through them sees the same instance.
        Provider awardService = DoubleCheck.provider(new ServiceFactory(this.jwtRestServiceProvider, 27));
        this.awardServiceProvider = awardService;
        this.giveAwardViewModelProvider = new AwardProviderFactory(awardService, 0);
        this.recognitionAwardViewModelProvider = new AwardProviderFactory(awardService, 1);
        ServiceFactory nominationRepository = new ServiceFactory(this.jwtRestServiceProvider, 26);
        this.nominationViewModelProvider = new ServiceFactory(nominationRepository, 29);
        this.awardsViewModelProvider = new ServiceFactory(awardService, 28);
        // The people repository is cached in the same way as the question one.
        this.peopleRepositoryProvider = DoubleCheck.provider(new AwardProviderFactory(this.jwtRestServiceProvider, 4));
        this.peopleViewModelProvider = new AwardProviderFactory(this.peopleRepositoryProvider, 6);
        this.contentRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this.restServiceProvider, 13));
        this.contentTrackerProvider = new ServiceFactory(this.contentRepositoryProvider, 14);
        // Built with the same arguments as the main Retrofit but wrapped separately, so it is a
        // second, distinct cached Retrofit over the same HTTP client provider.
        this.secondaryRetrofitProvider = DoubleCheck.provider(new ApiServiceFactory(appModule, this.okHttpClientProvider, 4));
        ServiceFactory secondaryServiceBinding = new ServiceFactory(this.secondaryRetrofitProvider, 3);
        this.secondaryRestApiProvider = DoubleCheck.provider(new RestServiceFactory(appSchedulerProvider, secondaryServiceBinding, 6));
        // The AWS external Retrofit, built from the bare logging provider, backs the service
        // injected as externalRestServiceAws.
        this.awsExternalRetrofitProvider = DoubleCheck.provider(new ApiServiceFactory(appModule, this.loggingInterceptorProvider, 0));
        ServiceFactory awsExternalServiceBinding = new ServiceFactory(this.awsExternalRetrofitProvider, 1);
        this.awsExternalServiceProvider = DoubleCheck.provider(new RestServiceFactory(appSchedulerProvider, awsExternalServiceBinding, 3));
    }

    /**
     * Builds a new map on every call, so each ViewModelFactory gets its own map. The values are
     * the component's provider fields, though, so cached repositories and services are shared
     * across all factories.
     */
    public final Map viewModelMap() {
        // 19 equals the number of register calls below; keep the two in step when adding an entry.
        SharedRegistry mapBuilder = new SharedRegistry(19);
        mapBuilder.register(ComposeViewModel.class, this.composeViewModelProvider);
        mapBuilder.register(RecognitionViewModel.class, this.recognitionViewModelProvider);
        mapBuilder.register(FollowersViewModel.class, this.followersViewModelProvider);
        mapBuilder.register(QuestionViewModel.class, this.questionViewModelProvider);
        mapBuilder.register(PelraDexViewModel.class, this.pelraDexViewModelProvider);
        // The count view model (it has no dependencies) comes from a static provider instead of a field built in the
        // constructor.
        mapBuilder.register(CountViewModel.class, InstanceProviders.SITE_VIEW_MODEL);
        mapBuilder.register(ExpertiseViewModel.class, this.expertiseViewModelProvider);
        mapBuilder.register(ListingViewModel.class, this.listingViewModelProvider);
        mapBuilder.register(AwardRepository.class, this.awardRepositoryProvider);
        mapBuilder.register(SearchViewModel.class, this.searchViewModelProvider);
        mapBuilder.register(MediaViewModel.class, this.mediaViewModelProvider);
        mapBuilder.register(GiveAwardViewModel.class, this.giveAwardViewModelProvider);
        // From here the keys and the field names cross. RecognitionAwardViewModel takes the
        // nomination provider, CollegueNominationViewModel the awards one, and AwardsViewModel the
        // recognition-award one; go by the key when changing an entry.
        mapBuilder.register(RecognitionAwardViewModel.class, this.nominationViewModelProvider);
        mapBuilder.register(CollegueNominationViewModel.class, this.awardsViewModelProvider);
        mapBuilder.register(AwardsViewModel.class, this.recognitionAwardViewModelProvider);
        mapBuilder.register(PeopleViewModel.class, this.peopleViewModelProvider);
        mapBuilder.register(ContentTracker.class, this.contentTrackerProvider);
        mapBuilder.register(app.values.DorlaZaViewModel.class, this.dorlaZaViewModelProvider);
        mapBuilder.register(app.expertise2.ExpertiseViewModel.class, this.expertiseListViewModelProvider);
        // The launchpad's view model (x0_2 kind 25), as RepositoryViewModelFactory makes it under "launchPadRepository".
        mapBuilder.register(launchpadui.LaunchPadViewModel.class, () -> new app.viewmodel.RepositoryViewModelFactory("launchPadRepository", 0).create(launchpadui.LaunchPadViewModel.class));
        return mapBuilder.getUnmodifiableMap();
    }

    @Override
    public final void inject(ShareArticleBottomDialog shareArticleBottomDialog) {
        // Both fields get new objects on each injection; nothing here comes from the component's
        // providers.
        shareArticleBottomDialog.apiHost = new ApiHost();
        shareArticleBottomDialog.configHelper = new ConfigHelper();
    }

    @Override
    public final void inject(RecognitionPeopleListBottomSheetDialog recognitionPeopleListBottomSheetDialog) {
        // The presenter is a ViewModelFactory over a freshly built map, the same thing
        // BaseFragment receives.
        recognitionPeopleListBottomSheetDialog.presenter = new ViewModelFactory(viewModelMap());
    }

    @Override
    public final void inject(BaseFragment baseFragment) {
        baseFragment.viewModelFactory = new ViewModelFactory(viewModelMap());
    }

    @Override
    public final void inject(NetworkActivity networkActivity) {
        // The REST interface is the shared cached one, while the view model factory and its map
        // are rebuilt on every injection.
        networkActivity.restInterface = (RestAPIInterface) this.restApiProvider.get();
        networkActivity.viewModelFactory = new ViewModelFactory(viewModelMap());
    }

    @Override
    public final void inject(AuthService authService) {
        // Fills four service fields. restApi and restApiTwo come from different cached bindings
        // over the main and secondary Retrofits, so they are distinct objects.
        authService.restApi = (RestAPIInterface) this.restApiProvider.get();
        authService.restService = (IRestApiService) this.restServiceProvider.get();
        authService.externalRestService = (IRestExternalApiService) this.externalRestServiceProvider.get();
        authService.restApiTwo = (RestAPIInterface) this.secondaryRestApiProvider.get();
    }

    @Override
    public final void inject(RecognitionPeopleList recognitionPeopleList) {
        RestAPIInterface restApi = (RestAPIInterface) this.restApiProvider.get();
        throw null;
    }

    @Override
    public final void inject(RecyclerViewCallbackHandler recyclerViewCallbackHandler) {
        // This is the same cached REST interface that NetworkActivity, RecyclerViewRefreshHandler
        // and GlobalSearchDetailActivity receive.
        recyclerViewCallbackHandler.restInterface = (RestAPIInterface) this.restApiProvider.get();
    }

    @Override
    public final void inject(RecyclerViewRefreshHandler recyclerViewRefreshHandler) {
        recyclerViewRefreshHandler.restInterface = (RestAPIInterface) this.restApiProvider.get();
    }

    @Override
    public final void inject(BaseShareViewModel viewModelRepository) {
        // Share view models get the REST interface from the secondary Retrofit, not the main one.
        viewModelRepository.restApi = (RestAPIInterface) this.secondaryRestApiProvider.get();
    }

    @Override
    public final void inject(ApiRequest apiRequest) {
        // Receives the same four services as BaseRestRepository, plus the secondary REST
        // interface.
        apiRequest.restService = (IRestApiService) this.restServiceProvider.get();
        apiRequest.externalRestService = (IRestExternalApiService) this.externalRestServiceProvider.get();
        apiRequest.externalRestServiceAws = (IRestAwsEnvService) this.awsExternalServiceProvider.get();
        apiRequest.simpplrJwtRestService = (IRestAwsEnvService) this.jwtRestServiceProvider.get();
        apiRequest.restApi = (RestAPIInterface) this.secondaryRestApiProvider.get();
        apiRequest.restApi = (RestAPIInterface) this.secondaryRestApiProvider.get();
    }

    @Override
    public final void inject(GlobalSearchDetailActivity globalSearchDetailActivity) {
        globalSearchDetailActivity.restInterface = (RestAPIInterface) this.restApiProvider.get();
    }

    @Override
    public final void inject(BaseRestRepository baseRestRepository) {
        // Every value comes from a cached provider, so all repositories injected here share one
        // object per service.
        baseRestRepository.restService = (IRestApiService) this.restServiceProvider.get();
        baseRestRepository.externalRestService = (IRestExternalApiService) this.externalRestServiceProvider.get();
        baseRestRepository.externalRestServiceAws = (IRestAwsEnvService) this.awsExternalServiceProvider.get();
        baseRestRepository.simpplrJwtRestService = (IRestAwsEnvService) this.jwtRestServiceProvider.get();
    }

    @Override
    public final void inject(RemoteConfig remoteConfig) {
    }

    /** The b2 screens' REST interface on the main Retrofit (the secondary one on the second Retrofit, as AuthService's restApiTwo). */
    private com.oblalin.aurora.zeus.network.RestAPIInterface zeusRestApi(Provider retrofit) {
        // Retrofit.create builds a new proxy on each call. Every injection therefore gets its own
        // interface object, while the Retrofit underneath stays the cached one.
        return ((Retrofit) retrofit.get()).create(com.oblalin.aurora.zeus.network.RestAPIInterface.class);
    }

    @Override
    public final void inject(com.oblalin.aurora.zeus.NetworkActivity networkActivity) {
        networkActivity.setRestApi(zeusRestApi(this.retrofitProvider));
        networkActivity.setRestApiSecondary(zeusRestApi(this.secondaryRetrofitProvider));
        // The activity keeps a reference to this component itself, in addition to the two
        // interfaces.
        networkActivity.networkComponent = this;
    }

    @Override
    public final void inject(com.oblalin.aurora.zeus.utils.BaseFragment baseFragment) {
        baseFragment.viewModelFactory = new ViewModelFactory(viewModelMap());
    }

    @Override
    public final void inject(app.api.ContentRepository contentRepository) {
        // The mention calls return Rx singles, so they go through the second Retrofit (the one with the Rx adapter).
        contentRepository.api = zeusRestApi(this.retrofitProvider);
        contentRepository.mentionApi = zeusRestApi(this.secondaryRetrofitProvider);
    }

    @Override
    public final void inject(files.listing.FilesAdapter filesAdapter) {
        filesAdapter.apiInterface = zeusRestApi(this.retrofitProvider);
    }

    @Override
    public final void inject(app.feed.viewmodel.ApiShareViewModel apiShareViewModel) {
        // The cast makes Java pick the BaseShareViewModel overload at compile time. Without it,
        // the call would resolve to this same method and recurse until the stack overflows.
        inject((app.feed.viewmodel.BaseShareViewModel) apiShareViewModel);
        apiShareViewModel.restApi2 = zeusRestApi(this.secondaryRetrofitProvider);
    }

    public final void inject(com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog dialog) {
        // The cached recognition repository is cast to RecognitionDataSource, so the dialog shares
        // that object with the recognition view model provider.
        dialog.dataSource = (app.recognition.remote.RecognitionDataSource) this.recognitionRepositoryProvider.get();
    }
}
