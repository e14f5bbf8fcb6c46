/*
 * Builds the ViewModel that create asks for, choosing the class from the string key and the int
 * mode fixed at construction. create hands off on mode to one of three private builders:
 * createRepository for 0, createDeepLinkRepository for 1, and createDefaultRepository for all
 * other values. Each builder switches on the key, pairs one model with its data source, and falls
 * back to a feed model when no key matches. Many branches create a static store the first time
 * they run and pass that same object to every model they build later, so those models share state
 * across factory instances and across calls.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import com.google.firebase.iid.f0_2;

import about.ProfileAboutRepository;

import aboutsource.ProfileAboutStore;

import album.AlbumViewerRepository;

import albumui.AlbumViewModel;

import app.pelradex.PelraDexViewModel;
import app.pelradex.AwarenessStore;
import app.contentdetail.ContentDetailViewModel;
import app.pelradex.PageListViewModel;

import app.evaluation.BackgroundTasks;

import app.favourites.FavouriteSitesViewModel;

import app.flow2.SharedApiRequest;

import app.home.HomeDataStore;
import app.home.HomeRepository;
import app.home.HomeViewModel;
import app.home.SiteMembershipViewModel;

import app.login.LoginViewModel;

import app.mentions.MentionsViewModel;

import app.people.ContentViewModel;
import app.people.QuickViewModel;

import app.question.viewmodel.QuestionListViewModel;
import app.question.viewmodel.WriteQuestionViewModel;

import app.remote.AlertRepository;
import app.remote.PostCommentRequest;
import app.remote.ShareContentRequest;
import app.remote.UploadFilesRequest;

import app.userdata.LikeUnlikeEndorsement;
import app.userdata.UserAllContentsLoader;
import app.userdata.UserInfoLoader;

import appmodule.AppModule;

import apps.AppsDataSource;

import appsui.AppsViewModel;

import approval.ApproveRejectSiteApi;
import approval.ApproveRejectSiteViewModel;

import autocomplete.SearchAutoCompleteRepository;

import autocompletedata.SearchAutoCompleteSource;

import autocompletesearch.AutoCompleteSearchViewModel;

import autocompletesource.SearchAutoCompleteStore;

import cloudfiles.CloudFileStore;
import cloudfiles.DriveFileStore;

import app.confluence.ConfluenceFilesViewModel;

import contentfilter.ContentFilterViewModel;

import alerts.AlertViewModel;
import contentrepository.MentionDataRepository;
import contentrepository.ShareContentRepository;
import contentrepository.UploadFileAttachmentRepository;
import contentrepository.WritePostRepository;

import contentstore.AlterDataStore;
import contentstore.ShareContentStore;
import contentstore.UploadFileAttachmentStore;
import contentstore.WritePostStore;

import dashboardcontent.SiteDashboardContentViewModel;

import dashboardfiles.SiteDashboardFileRepository;

import dashboardfileui.SiteDashboardFileViewModel;

import dashboardsource.SiteDashboardContentSource;

import data.loaders.ExternalLinkLoader;
import data.loaders.FeedLoader;
import data.loaders.InteractionLoader;
import data.loaders.PollVoteLoader;
import data.loaders.SearchFilesLoader;

import deeplink.DeepLinkRepository;
import app.deeplink.DeepLinkViewModel;

import domain.VerifyDomainRepository;

import externalfile.ExternalFileViewModel;

import favouritecontent.FavouriteContentRepository;

import favouritecontentui.FavouriteContentViewModel;

import favouritefile.FavouriteFileRepository;

import favouritefileui.FavouriteFileViewModel;

import favouritepeople.FavouritePeopleRepository;

import favouritepeopleui.FavouritePeopleViewModel;

import favouritevideo.FavouriteVideoViewModel;

import feedback.HelpFeedbackRepository;

import feedbackui.HelpFeedbackViewModel;

import feedrepository.AttachRepository;
import feedrepository.FeedLikeFavoriteRepository;
import feedrepository.FeedLinkRepository;
import app.search3.FeedRepository;
import feedrepository.PollVoteRepository;

import feedstore.AttachStore;
import feedstore.FeedLikeStore;
import feedstore.FeedLinkStore;
import feedstore.FeedStore;
import feedstore.PollVoteStore;

import feedviewmodel.ActionApi;
import app.feedviewmodel.LinkViewViewModel;
import app.feedviewmodel.FeedViewModel;
import app.feedviewmodel.PollVoteViewModel;
import app.feedviewmodel.LikeFavoriteViewModel;

import filelisting.BoxListingRepository;
import filelisting.CrmListingRepository;
import filelisting.DropboxListingRepository;
import filelisting.GoogleDriveListingRepository;
import filelisting.OneDriveListingRepository;
import filelisting.SharePointListingRepository;

import filepreview.ExternalFilePreviewViewModel;

import globalfile.GlobalFileBasicViewModel;
import globalfile.GlobalFileViewModel;

import globalsearchpeople.GlobalSearchPeopleViewModel;

import globalsearchquestion.GlobalSearchQuestionViewModel;

import globalsearchtop.GlobalSearchTopViewModel;

import home.feed.AppDataRepository;
import home.feed.HomeAwardRepository;
import home.feed.HomeFeedBuilder;

import homecache.HomeCacheStore;
import homecache.HomeDataRepository;

import launchpad.LaunchPadRepository;

import launchpadui.LaunchPadViewModel;

import links.ApiErrorHandler;
import links.LinksViewModel;

import login.LoginDataSource;
import login.LoginRepository;

import media.MediaStore;
import media.MediaViewModel;

import membership.SiteMembershipRepository;

import membershiprequest.MembershipRequestViewModel;

import mention.MentionStore;
import mention.MentionViewModel;

import module.RepositoryModule;

import mustread.MustReadRepository;

import mustreadui.MustReadViewModel;

import newsletter.NewsLetterViewModel;

import notifications.NotificationViewModel;

import notificationstore.NotificationRepository;

import orgchart.OrgChartRepository;

import orgchartsource.OrgChartSource;

import orgchartstore.OrgChartStore;

import orgchartui.OrgChartDataViewModel;

import organizer.OrganizerRepository;
import organizer.OrganizerStore;
import organizer.PageRepository;
import organizer.PageStore;

import pages.ContentListViewModel;
import pages.PageCategoryViewModel;
import pages.PageListingViewModel;
import pages.ShowAllHireViewModel;
import site.SiteViewModel;

import people.PeopleFilterRepository;
import people.PeopleTabRepository;

import peoplesource.PeopleFilterStore;

import peoplestore.PeopleListStore;
import peoplestore.PeopleTabListStore;

import peopleui.PeopleFilterViewModel;
import peopleui.PeopleTabViewModel;

import profile.EndorsementRepository;
import profile.ProfileFavoriteRepository;
import profile.ProfileFollowFavoriteRepository;
import profile.ProfileFollowRepository;
import profile.ProfileRepository;
import profile.PublishedContentRepository;

import profilesource.EndorsementStore;
import profilesource.PublishedContentStore;

import profilestore.BlogListStore;
import app.repository.ContentRepository;

import profileviewmodel.EndorsementViewModel;
import profileviewmodel.ProfileFollowViewModel;
import profileviewmodel.ProfileViewModel;
import profileviewmodel.PublishedContentViewModel;

import provider.RepositoryProvider;

import questions.QuestionListModel;

import replykotlin.ReplyKotlinViewModel;

import replykotlinstore.ReplyKotlinStore;

import replyrepository.ReplyDataRepository;
import replyrepository.ReplyLikeRepository;
import replyrepository.ReplyLoadMoreRepository;
import replyrepository.ReplyWriteRepository;

import replysource.ReplyDataSource;
import replysource.ReplyLikeSource;
import replysource.ReplyLoadMoreSource;
import replysource.ReplyWriteSource;

import replystore.ReplyLikeStore;
import replystore.ReplyLoadMoreStore;
import replystore.ReplyStore;
import replystore.ReplyWriteStore;

import my.ReplyViewModel;

import replyviewmodel.ReplyDataViewModel;
import replyviewmodel.ReplyLikeViewModel;
import replyviewmodel.ReplyLoadMoreViewModel;
import replyviewmodel.ReplyWriteViewModel;

import searchdetail.SearchDetailViewModel;

import shared.SharedStore;

import site.SiteListRepository;
import site.SiteListStore;

import siteabout.SiteAboutRepository;

import sitecontent.SiteContentFilterRepository;

import sitedashboard.SiteDashboardContentRepository;

import sitelist.SiteListDataStore;
import sitelist.SiteListViewModel;

import sitemembership.MembershipViewModel;
import sitemembership.SiteMembershipStore;

import siterequest.SiteRequestViewModel;

import socialrepository.ConnectAppRepository;
import socialrepository.LinkedInRepository;
import socialrepository.SaveAppTokenRepository;
import socialrepository.SingleSocialCampaignRepository;
import socialrepository.SocialCampaignRepository;
import socialrepository.TwitterAccessTokenRepository;

import socialsource.SaveAppTokenSource;
import socialsource.TwitterTokenSource;

import socialstore.CampaignStore;
import socialstore.ConnectAppStore;
import socialstore.LinkedInStore;
import socialstore.SaveAppTokenStore;
import socialstore.SocialCampaignStore;
import socialstore.TwitterTokenStore;

import socialviewmodel.ConnectAppViewModel;
import socialviewmodel.LinkedInViewModel;
import socialviewmodel.SaveAppTokenViewModel;
import socialviewmodel.SingleSocialCampaignViewModel;
import socialviewmodel.SocialCampaignViewModel;
import socialviewmodel.TwitterAccessTokenViewModel;

import sync.SyncDataRepository;

import syncui.SyncDataViewModel;

import verifyemail.VerifyEmailViewModel;

import video.VideoEditViewModel;
import video.VideoFileDetailsViewModel;

/**
 * Holds a fixed pair of mode and key, so one factory object always resolves to the same builder
 * and the same branch. Every branch calls new for the object it returns, so each create call
 * yields a separate model. Only the static stores some branches pass in are shared between models.
 */
public final class RepositoryViewModelFactory extends retrofit2.a_2 {
    /**
     * Read on every create call. Because it is final, a factory built with mode 0 can never switch
     * to another builder later. A different mode needs a new factory.
     */
    public final int mode;
    /**
     * Matched by exact, case-sensitive comparison, so keys must be passed with the spelling shown
     * in the cases, such as organizesrRepository, publisedContentRepository, EXTERNALFILEPREVIEW
     * and ApproveRejectSiteRepository. A key that differs only in letter case matches nothing and
     * takes the fallback branch.
     */
    public final String key;

    // Mode 0 and mode 1 have their own key sets; every other mode uses the default set.
    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is never read, so the class that comes back depends only on mode and key. The
        // cast to T is unchecked and erased at run time. A mismatch between modelClass and the
        // built object is therefore not caught here; it shows up as a ClassCastException where the
        // caller first uses the result as T.
        switch (mode) {
            case 0:
                // The same key can mean a different class in each mode. For example,
                // homeRepository gives a HomeRepository over HomeDataStore.instance here, but
                // gives a HomeDataRepository over HomeCacheStore.instance in the default builder.
                // Callers must pair each key with the mode whose class they expect.
                return (T) createRepository();
            case 1:
                // In this mode the key only decides between VerifyEmailViewModel and
                // DeepLinkViewModel. None of the key strings from the other two builders has any
                // effect here.
                return (T) createDeepLinkRepository();
            default:
                // Example: new RepositoryViewModelFactory with key boxFileListing and mode 7 lands
                // here and yields a BoxListingRepository. With mode 0 the same key has no case, so
                // it yields a FeedViewModel.
                return (T) createDefaultRepository();
        }
    }

    /**
     * Takes the key first and the mode second, and stores both without any check. An unknown key
     * or mode is accepted here and is only resolved, through the fallback branches, when create
     * runs.
     */
    public RepositoryViewModelFactory(String key, int mode) {
        super();
        this.mode = mode;
        this.key = key;
    }

    /**
     * Builder for mode 0. Every case, including default, assigns a newly constructed object, so
     * this method never returns null unless a constructor or accessor it calls throws. Models are
     * new on each call. The static stores some of them take outlive both the model and this
     * factory.
     */
    private ViewModel createRepository() {
        ViewModel object = null;
        // A switch on a String compares by hash and then equals. A null key throws
        // NullPointerException before any case runs.
        switch (key) {
            case "global_file_drive_box_view_model":
                // The int argument is the only thing that separates the global file keys.
                // global_file_box_view_model passes 0, global_file_crm_file_view_model 1,
                // global_file_drive_box_view_model 2, global_file_google_drive_view_model 3,
                // global_file_one_drive_view_model 4 and global_file_share_point_view_model 5.
                // Each of them also gets its own new AppDataRepository.
                GlobalFileViewModel driveBoxFileViewModel = new GlobalFileViewModel(new AppDataRepository(), 2);
                object = (ViewModel) driveBoxFileViewModel;
                break;
            case "searchDetailRepository":
                // The constructor takes no data source, so this factory passes nothing between
                // successive SearchDetailViewModel instances.
                SearchDetailViewModel searchDetailViewModel = new SearchDetailViewModel();
                object = (ViewModel) searchDetailViewModel;
                break;
            case "siteMembershipRepository":
                // Double-checked creation. The first test, made without the lock, skips the
                // monitor once the instance exists. The second test, inside the lock, stops two
                // threads that both saw null from each building an instance. The same pattern
                // recurs in the later synchronized branches.
                if (SiteMembershipRepository.instance == null) {
                    synchronized (HomeDataStore.class) {
                        if (SiteMembershipRepository.instance == null) {
                            SiteMembershipRepository.instance = new SiteMembershipRepository();
                        }
                    }
                }
                // Every SiteMembershipViewModel built in mode 0 receives the one static
                // SiteMembershipRepository, while each model gets its own fresh f0_2 as the second
                // argument.
                SiteMembershipViewModel membershipViewModel = new SiteMembershipViewModel(SiteMembershipRepository.instance, new f0_2());
                object = (ViewModel) membershipViewModel;
                break;
            case "favouriteFileRepository":
                // For the same key, the default builder instead returns a FavouriteFileRepository
                // over RepositoryProvider.getHomeCacheStore(). Here the view model receives the
                // favourite file source from AppModule.
                FavouriteFileViewModel fileViewModel = new FavouriteFileViewModel(AppModule.getFavouriteFileSource(), new f0_2());
                object = (ViewModel) fileViewModel;
                break;
            case "uploadFileAttachmentRepository":
                // For uploadFileAttachmentRepository this mode returns a BooleanResult built on
                // UploadFilesRequest.getInstance(). The default builder maps the same key to an
                // UploadFileAttachmentRepository over UploadFileAttachmentStore.getInstance().
                BooleanResult booleanResult = new BooleanResult(UploadFilesRequest.getInstance());
                object = (ViewModel) booleanResult;
                break;
            case "apps_view_model":
                // AppModule.getAppsSource() also feeds LaunchPadViewModel under
                // launchPadRepository, so both models read from whatever object that accessor
                // returns.
                AppsViewModel appsViewModel = new AppsViewModel(AppModule.getAppsSource());
                object = (ViewModel) appsViewModel;
                break;
            case "syncDataRepo":
                SyncDataViewModel syncDataViewModel = new SyncDataViewModel();
                object = (ViewModel) syncDataViewModel;
                break;
            case "singlesocialCampaignRepository":
                if (CampaignStore.instance == null) {
                    synchronized (CampaignStore.class) {
                        if (CampaignStore.instance == null) {
                            CampaignStore.instance = new CampaignStore();
                        }
                    }
                }
                // The CampaignStore is created once with the double-checked pattern, locked on
                // CampaignStore.class. It is then handed to every SingleSocialCampaignViewModel
                // built in this mode.
                SingleSocialCampaignViewModel singleSocialCampaignViewModel = new SingleSocialCampaignViewModel(CampaignStore.instance);
                object = (ViewModel) singleSocialCampaignViewModel;
                break;
            case "content_view_model":
                // Combines two sources: the home data source from AppModule and the award
                // repository from BackgroundTasks. The page_category_view_model, site_view_model,
                // show_all_hire_celebration and homeNewRepo branches receive the same award
                // accessor.
                ContentListViewModel listViewModel2 = new ContentListViewModel(AppModule.getHomeDataSource(), BackgroundTasks.getAwardRepository());
                object = (ViewModel) listViewModel2;
                break;
            case "global_file_share_point_view_model":
                GlobalFileViewModel fileViewModel9 = new GlobalFileViewModel(new AppDataRepository(), 5);
                object = (ViewModel) fileViewModel9;
                break;
            case "favouriteContentRepository":
                FavouriteContentViewModel contentViewModel1 = new FavouriteContentViewModel(BackgroundTasks.getSearchRepository(), new f0_2());
                object = (ViewModel) contentViewModel1;
                break;
            case "siteDashboardContentRepository":
                // A new SearchFilesLoader with argument 1 is built on each call, so no two
                // dashboard content models share a loader. attachRepository instead obtains its
                // loader through SearchFilesLoader.getInstance().
                SiteDashboardContentViewModel dashboardContentViewModel = new SiteDashboardContentViewModel(new SearchFilesLoader(1));
                object = (ViewModel) dashboardContentViewModel;
                break;
            case "notificationRepository":
                // The notification source comes from AppModule here. favouriteSitesRepository
                // takes its source from BackgroundTasks.getNotificationSource(), a separate
                // accessor.
                NotificationViewModel notificationViewModel = new NotificationViewModel(AppModule.getNotificationSource(), new f0_2());
                object = (ViewModel) notificationViewModel;
                break;
            case "alterData":
                if (AlertRepository.instance == null) {
                    AlertRepository.instance = new AlertRepository();
                }
                AlterDataViewModel alterDataViewModel = new AlterDataViewModel(new AlertRepository());
                object = (ViewModel) alterDataViewModel;
                break;
            case "videoFileDetails":
                // HomeDataStore.videoInstance is a second static slot, separate from
                // HomeDataStore.instance used by homeRepository. Video file details and home data
                // therefore keep separate HomeDataStore objects.
                if (HomeDataStore.videoInstance == null) {
                    HomeDataStore.videoInstance = new HomeDataStore();
                }
                // Every VideoFileDetailsViewModel built here shares videoInstance, and each
                // receives a fresh f0_2.
                VideoFileDetailsViewModel detailsViewModel = new VideoFileDetailsViewModel(HomeDataStore.videoInstance, new f0_2());
                object = (ViewModel) detailsViewModel;
                break;
            case "searchAutoComplete":
                // QuickViewModel serves two keys. Here it gets
                // SearchAutoCompleteSource.getInstance() with 1, and profileBlogListRepository
                // gets a BlogListStore with 0. The int is the only constructor value that tells
                // the two uses apart.
                QuickViewModel searchQuickViewModel = new QuickViewModel(SearchAutoCompleteSource.getInstance(), 1);
                object = (ViewModel) searchQuickViewModel;
                break;
            case "writePostRepository":
                // The default builder maps this key to WritePostRepository over
                // WritePostStore.getInstance(). This mode instead wraps
                // PostCommentRequest.getInstance().
                WritePostViewModel writePostViewModel = new WritePostViewModel(PostCommentRequest.getInstance());
                object = (ViewModel) writePostViewModel;
                break;
            case "write_question_view_model":
                WriteQuestionViewModel writeQuestionViewModel = new WriteQuestionViewModel(new AppDataRepository());
                object = (ViewModel) writeQuestionViewModel;
                break;
            case "profileFollowFavoriteRepository":
                if (UserInfoLoader.instance == null) {
                    UserInfoLoader.instance = new UserInfoLoader();
                }
                ProfileFollowViewModel profileFollowViewModel = new ProfileFollowViewModel(new UserInfoLoader());
                object = (ViewModel) profileFollowViewModel;
                break;
            case "global_file_box_view_model":
                GlobalFileViewModel fileViewModel13 = new GlobalFileViewModel(new AppDataRepository(), 0);
                object = (ViewModel) fileViewModel13;
                break;
            case "global_search_top":
                // The top, people and question global search view models are all built with no
                // arguments, so this factory injects nothing into them.
                GlobalSearchTopViewModel searchTopViewModel = new GlobalSearchTopViewModel();
                object = (ViewModel) searchTopViewModel;
                break;
            case "mentionRepositoryNew":
                // The view model receives AppModule.getApiHost(). For the same key, the default
                // builder returns a MentionViewModel over the double-checked
                // MentionStore.instance.
                MentionsViewModel mentionsViewModel = new MentionsViewModel(AppModule.getApiHost());
                object = (ViewModel) mentionsViewModel;
                break;
            case "confluenceFileListing":
                // Built with no arguments. Confluence file listing is the only file listing key
                // this builder handles; the other cloud listing keys are matched only by
                // createDefaultRepository.
                ConfluenceFilesViewModel fileListingViewModel = new ConfluenceFilesViewModel();
                object = (ViewModel) fileListingViewModel;
                break;
            case "siteListRepository":
                if (SiteListDataStore.instance == null) {
                    synchronized (SiteListDataStore.class) {
                        if (SiteListDataStore.instance == null) {
                            SiteListDataStore.instance = new SiteListDataStore();
                        }
                    }
                }
                // SiteListDataStore.instance is separate from SiteListDataStore.videoEditInstance
                // used by videoEdit, so site lists and video editing each keep their own store.
                SiteListViewModel siteListViewModel = new SiteListViewModel(SiteListDataStore.instance, new f0_2());
                object = (ViewModel) siteListViewModel;
                break;
            case "page_category_view_model":
                PageCategoryViewModel pageCategoryViewModel = new PageCategoryViewModel(BackgroundTasks.getAwardRepository());
                object = (ViewModel) pageCategoryViewModel;
                break;
            case "feedLikeFavorite":
                // The default builder maps feedLikeFavorite to FeedLikeFavoriteRepository over
                // FeedLikeStore.getInstance(). This mode wraps InteractionLoader.getInstance().
                LikeFavoriteViewModel processApi = new LikeFavoriteViewModel(InteractionLoader.getInstance());
                object = (ViewModel) processApi;
                break;
            case "global_file_view_model":
                // Builds GlobalFileBasicViewModel, which, unlike the global_file keys with a
                // provider in their name, takes no int selector.
                GlobalFileBasicViewModel fileViewModel14 = new GlobalFileBasicViewModel(new AppDataRepository());
                object = (ViewModel) fileViewModel14;
                break;
            case "siteDashboardFileRepository":
                // Uses a fresh SearchAutoCompleteSource with argument 1 on each call, not the
                // getInstance() result that searchAutoComplete passes.
                SiteDashboardFileViewModel siteDashboardFileViewModel = new SiteDashboardFileViewModel(new SearchAutoCompleteSource(1));
                object = (ViewModel) siteDashboardFileViewModel;
                break;
            case "membershipRequestRepository":
                // Each MembershipRequestViewModel gets its own new HomeAwardRepository, so request
                // state is not shared between screens through this factory.
                MembershipRequestViewModel requestViewModel = new MembershipRequestViewModel(new HomeAwardRepository());
                object = (ViewModel) requestViewModel;
                break;
            case "global_file_one_drive_view_model":
                GlobalFileViewModel fileViewModel10 = new GlobalFileViewModel(new AppDataRepository(), 4);
                object = (ViewModel) fileViewModel10;
                break;
            case "loginRepository":
                // In this mode loginRepository yields LoginViewModel over its own
                // AppDataRepository. The default builder yields LoginRepository over a new
                // LoginDataSource.
                LoginViewModel loginViewModel = new LoginViewModel(new AppDataRepository());
                object = (ViewModel) loginViewModel;
                break;
            case "socialCampaignRepository":
                if (SocialCampaignStore.instance == null) {
                    synchronized (SocialCampaignStore.class) {
                        if (SocialCampaignStore.instance == null) {
                            SocialCampaignStore.instance = new SocialCampaignStore();
                        }
                    }
                }
                // The SocialCampaignStore is shared through the double-checked static slot. The
                // default builder's socialCampaignRepository instead takes
                // RepositoryModule.getSocialCampaignSource().
                SocialCampaignViewModel socialCampaignViewModel = new SocialCampaignViewModel(SocialCampaignStore.instance);
                object = (ViewModel) socialCampaignViewModel;
                break;
            case "question_list_view_model":
                // question_list_view_model builds a QuestionListModel, while
                // search_site_view_model further down builds a QuestionListViewModel. The names
                // are close but the classes differ, and each gets a new AppDataRepository.
                QuestionListModel questionListModel = new QuestionListModel(new AppDataRepository());
                object = (ViewModel) questionListModel;
                break;
            case "organizesrRepository":
                if (AwarenessStore.organizerInstance == null) {
                    synchronized (AwarenessStore.class) {
                        if (AwarenessStore.organizerInstance == null) {
                            AwarenessStore.organizerInstance = new AwarenessStore();
                        }
                    }
                }
                // AwarenessStore has two static slots: organizerInstance, set here under a lock on
                // AwarenessStore.class, and mustReadInstance for mustReadRepository. The two keys
                // therefore never share an AwarenessStore.
                PageListViewModel pageListViewModel = new PageListViewModel(AwarenessStore.organizerInstance, new f0_2());
                object = (ViewModel) pageListViewModel;
                break;
            case "replyLoadMoreRepository":
                // The default builder maps this key to ReplyLoadMoreRepository over
                // ReplyLoadMoreStore.getInstance().
                ReplyLoadMoreViewModel replyLoadMoreViewModel = new ReplyLoadMoreViewModel(ReplyLoadMoreSource.getInstance());
                object = (ViewModel) replyLoadMoreViewModel;
                break;
            case "auto_complete_search":
                // Built with no arguments, like the other search entry points in this builder.
                AutoCompleteSearchViewModel searchViewModel = new AutoCompleteSearchViewModel();
                object = (ViewModel) searchViewModel;
                break;
            case "pageRepository":
                // In this mode pageRepository yields a ContentDetailViewModel from
                // BackgroundTasks.getApiServiceProvider(). The default builder returns a
                // PageRepository over the double-checked PageStore.instance.
                object = (ViewModel) new ContentDetailViewModel(BackgroundTasks.getApiServiceProvider(), new f0_2());
                break;
            case "connectAppRepository":
                if (ConnectAppStore.instance == null) {
                    synchronized (ConnectAppStore.class) {
                        if (ConnectAppStore.instance == null) {
                            ConnectAppStore.instance = new ConnectAppStore();
                        }
                    }
                }
                // All ConnectAppViewModel instances share ConnectAppStore.instance. The default
                // builder uses RepositoryProvider.getConnectAppSource() for the same key.
                ConnectAppViewModel connectAppViewModel = new ConnectAppViewModel(ConnectAppStore.instance);
                object = (ViewModel) connectAppViewModel;
                break;
            case "helpFeedbackRepository":
                // The feedback store comes from BackgroundTasks. The default builder wraps
                // RepositoryModule.getHelpFeedbackDataSource() instead.
                HelpFeedbackViewModel helpFeedbackViewModel = new HelpFeedbackViewModel(BackgroundTasks.getHelpFeedbackStore());
                object = (ViewModel) helpFeedbackViewModel;
                break;
            case "global_search_people_repo":
                GlobalSearchPeopleViewModel peopleViewModel = new GlobalSearchPeopleViewModel();
                object = (ViewModel) peopleViewModel;
                break;
            case "favouritePeopleRepository":
                if (ApiErrorHandler.favouritePeopleInstance == null) {
                    synchronized (AppsDataSource.class) {
                        if (ApiErrorHandler.favouritePeopleInstance == null) {
                            ApiErrorHandler.favouritePeopleInstance = new ApiErrorHandler();
                        }
                    }
                }
                // ApiErrorHandler has two separate static slots: favouritePeopleInstance here and
                // linksInstance for links_view_model. Favourite people and links each keep their
                // own handler, and each favourite people model gets a fresh f0_2.
                FavouritePeopleViewModel favouritePeopleViewModel = new FavouritePeopleViewModel(ApiErrorHandler.favouritePeopleInstance, new f0_2());
                object = (ViewModel) favouritePeopleViewModel;
                break;
            case "publisedContentRepository":
                if (UserAllContentsLoader.instance == null) {
                    UserAllContentsLoader.instance = new UserAllContentsLoader();
                }
                PublishedContentViewModel publishedContentViewModel = new PublishedContentViewModel(new UserAllContentsLoader());
                object = (ViewModel) publishedContentViewModel;
                break;
            case "global_file_crm_file_view_model":
                GlobalFileViewModel fileViewModel12 = new GlobalFileViewModel(new AppDataRepository(), 1);
                object = (ViewModel) fileViewModel12;
                break;
            case "replyRepository":
                // The default builder maps replyRepository to ReplyDataRepository over
                // ReplyStore.getInstance().
                ReplyDataViewModel replyDataViewModel = new ReplyDataViewModel(ReplyDataSource.getInstance());
                object = (ViewModel) replyDataViewModel;
                break;
            case "site_view_model":
                SiteViewModel siteViewModel = new SiteViewModel(BackgroundTasks.getAwardRepository());
                object = (ViewModel) siteViewModel;
                break;
            case "saveAppTokenRepository":
                if (SaveAppTokenStore.instance == null) {
                    synchronized (SaveAppTokenStore.class) {
                        if (SaveAppTokenStore.instance == null) {
                            SaveAppTokenStore.instance = new SaveAppTokenStore();
                        }
                    }
                }
                // For the same key, this mode shares SaveAppTokenStore.instance, while the default
                // builder shares SaveAppTokenSource.instance. These are two different static
                // objects.
                SaveAppTokenViewModel saveAppTokenViewModel = new SaveAppTokenViewModel(SaveAppTokenStore.instance);
                object = (ViewModel) saveAppTokenViewModel;
                break;
            case "global_file_google_drive_view_model":
                GlobalFileViewModel fileViewModel11 = new GlobalFileViewModel(new AppDataRepository(), 3);
                object = (ViewModel) fileViewModel11;
                break;
            case "mustReadRepository":
                if (AwarenessStore.mustReadInstance == null) {
                    synchronized (AppsDataSource.class) {
                        if (AwarenessStore.mustReadInstance == null) {
                            AwarenessStore.mustReadInstance = new AwarenessStore();
                        }
                    }
                }
                // Every MustReadViewModel shares AwarenessStore.mustReadInstance, which is
                // separate from the organizer slot on the same class.
                MustReadViewModel mustReadViewModel = new MustReadViewModel(AwarenessStore.mustReadInstance, new f0_2());
                object = (ViewModel) mustReadViewModel;
                break;
            case "endorsementlikeUnlikeViewModel":
                if (LikeUnlikeEndorsement.instance == null) {
                    LikeUnlikeEndorsement.instance = new LikeUnlikeEndorsement();
                }
                EndorsementViewModel endorsementViewModel = new EndorsementViewModel(new LikeUnlikeEndorsement());
                object = (ViewModel) endorsementViewModel;
                break;
            case "launchPadRepository":
                // Shares AppModule.getAppsSource() with apps_view_model and adds a fresh f0_2.
                LaunchPadViewModel launchPadViewModel = new LaunchPadViewModel(AppModule.getAppsSource(), new f0_2());
                object = (ViewModel) launchPadViewModel;
                break;
            case "siteRequestRepository":
                if (SharedApiRequest.instance == null) {
                    synchronized (SharedApiRequest.class) {
                        if (SharedApiRequest.instance == null) {
                            SharedApiRequest.instance = new SharedApiRequest();
                        }
                    }
                }
                // SharedApiRequest.instance is created once and shared by every
                // SiteRequestViewModel, and each model gets a fresh f0_2.
                SiteRequestViewModel siteRequestViewModel = new SiteRequestViewModel(SharedApiRequest.instance, new f0_2());
                object = (ViewModel) siteRequestViewModel;
                break;
            case "global_search_question_repo":
                GlobalSearchQuestionViewModel questionViewModel = new GlobalSearchQuestionViewModel();
                object = (ViewModel) questionViewModel;
                break;
            case "show_all_hire_celebration":
                // Gets a private new AppDataRepository together with the award repository that
                // several other branches also receive from BackgroundTasks.
                ShowAllHireViewModel showAllHireViewModel = new ShowAllHireViewModel(new AppDataRepository(), BackgroundTasks.getAwardRepository());
                object = (ViewModel) showAllHireViewModel;
                break;
            case "profileAboutRepository":
                if (ContentRepository.instance == null) {
                    ContentRepository.instance = new ContentRepository();
                }
                ContentViewModel contentViewModel = new ContentViewModel(new ContentRepository());
                object = (ViewModel) contentViewModel;
                break;
            case "homeRepository":
                if (HomeDataStore.instance == null) {
                    synchronized (HomeDataStore.class) {
                        if (HomeDataStore.instance == null) {
                            HomeDataStore.instance = new HomeDataStore();
                        }
                    }
                }
                // The object returned for homeRepository in this mode is a HomeRepository built
                // over HomeDataStore.instance. homeNewRepo, below, builds a HomeViewModel that
                // does not use this store.
                HomeRepository repository = new HomeRepository(HomeDataStore.instance, new f0_2());
                object = (ViewModel) repository;
                break;
            case "links_view_model":
                if (ApiErrorHandler.linksInstance == null) {
                    synchronized (ApiErrorHandler.class) {
                        if (ApiErrorHandler.linksInstance == null) {
                            ApiErrorHandler.linksInstance = new ApiErrorHandler();
                        }
                    }
                }
                // Every LinksViewModel shares ApiErrorHandler.linksInstance, created with the
                // double-checked pattern locked on ApiErrorHandler.class.
                LinksViewModel linksViewModel = new LinksViewModel(ApiErrorHandler.linksInstance);
                object = (ViewModel) linksViewModel;
                break;
            case "favouriteVideoRepository":
                // The view model is built from AppModule.getSiteMembershipSource().
                FavouriteVideoViewModel favouriteVideoViewModel = new FavouriteVideoViewModel(AppModule.getSiteMembershipSource());
                object = (ViewModel) favouriteVideoViewModel;
                break;
            case "shareContent":
                // For shareContent this mode returns a TimelineConstants built on
                // ShareContentRequest.getInstance(). The default builder returns
                // ShareContentRepository over ShareContentStore.getInstance().
                TimelineConstants timelineConstants = new TimelineConstants(ShareContentRequest.getInstance());
                object = (ViewModel) timelineConstants;
                break;
            case "peopleFilterRepository":
                if (PeopleListStore.instance == null) {
                    PeopleListStore.instance = new PeopleListStore();
                }
                PeopleFilterViewModel peopleFilterViewModel = new PeopleFilterViewModel(new PeopleListStore());
                object = (ViewModel) peopleFilterViewModel;
                break;
            case "EXTERNALFILEPREVIEW":
                // The key is upper case and matched exactly. In the default builder the same key
                // yields ExternalFileViewModel rather than ExternalFilePreviewViewModel.
                ExternalFilePreviewViewModel filePreviewViewModel = new ExternalFilePreviewViewModel();
                object = (ViewModel) filePreviewViewModel;
                break;
            case "feedRepository":
                // Builds the same thing as the default branch of this switch. A request for
                // feedRepository and a request with an unknown key are therefore indistinguishable
                // by their result.
                FeedViewModel feedViewModel = new FeedViewModel(FeedLoader.getInstance());
                object = (ViewModel) feedViewModel;
                break;
            case "profileBlogListRepository":
                if (BlogListStore.instance == null) {
                    BlogListStore.instance = new BlogListStore();
                }
                QuickViewModel quickViewModel = new QuickViewModel(new BlogListStore(), 0);
                object = (ViewModel) quickViewModel;
                break;
            case "feedPollVote":
                if (PollVoteLoader.instance == null) {
                    PollVoteLoader.instance = new PollVoteLoader();
                }
                // PollVoteLoader.instance is created on the first request and passed by reference,
                // so every PollVoteViewModel built in this mode reads the same loader.
                PollVoteViewModel pollVoteViewModel = new PollVoteViewModel(PollVoteLoader.instance);
                object = (ViewModel) pollVoteViewModel;
                break;
            case "siteContentFilterRepository":
                // A new InteractionLoader with argument 1 per call. feedLikeFavorite uses
                // InteractionLoader.getInstance() instead.
                ContentFilterViewModel contentFilterViewModel = new ContentFilterViewModel(new InteractionLoader(1));
                object = (ViewModel) contentFilterViewModel;
                break;
            case "replyRepositoryKotlin":
                if (ReplyKotlinStore.instance == null) {
                    synchronized (ReplyKotlinStore.class) {
                        if (ReplyKotlinStore.instance == null) {
                            ReplyKotlinStore.instance = new ReplyKotlinStore();
                        }
                    }
                }
                // The Kotlin reply store is created once under a lock on its own class and shared,
                // with a fresh f0_2 per model. The default builder uses
                // RepositoryModule.getReplyRepository() for this key.
                ReplyKotlinViewModel replyRepositoryKotlin = new ReplyKotlinViewModel(ReplyKotlinStore.instance, new f0_2());
                object = (ViewModel) replyRepositoryKotlin;
                break;
            case "search_site_view_model":
                QuestionListViewModel listViewModel = new QuestionListViewModel(new AppDataRepository());
                object = (ViewModel) listViewModel;
                break;
            case "albumViewerRepository":
                // The album source comes from AppModule. The default builder uses
                // RepositoryProvider.getAlbumStore() for the same key.
                AlbumViewModel albumViewModel = new AlbumViewModel(AppModule.getAlbumSource(), new f0_2());
                object = (ViewModel) albumViewModel;
                break;
            case "attachRepository":
                // For attachRepository this mode returns an ActionApi over
                // SearchFilesLoader.getInstance(). The default builder returns AttachRepository
                // over AttachStore.getInstance().
                ActionApi actionApi = new ActionApi(SearchFilesLoader.getInstance());
                object = (ViewModel) actionApi;
                break;
            case "favouriteSitesRepository":
                // The source is BackgroundTasks.getNotificationSource(), the same accessor name
                // used in BackgroundTasks rather than the AppModule one used for
                // notificationRepository.
                FavouriteSitesViewModel siteListViewModel1 = new FavouriteSitesViewModel(BackgroundTasks.getNotificationSource(), new f0_2());
                object = (ViewModel) siteListViewModel1;
                break;
            case "orgChart":
                if (OrgChartStore.instance == null) {
                    synchronized (OrgChartStore.class) {
                        if (OrgChartStore.instance == null) {
                            OrgChartStore.instance = new OrgChartStore();
                        }
                    }
                }
                // Every OrgChartDataViewModel shares OrgChartStore.instance. The default builder
                // shares a different object, OrgChartSource.instance, for the same key.
                OrgChartDataViewModel chartDataViewModel = new OrgChartDataViewModel(OrgChartStore.instance);
                object = (ViewModel) chartDataViewModel;
                break;
            case "peopleTabRepository":
                if (PeopleTabListStore.instance == null) {
                    PeopleTabListStore.instance = new PeopleTabListStore();
                }
                PeopleTabViewModel peopleTabViewModel = new PeopleTabViewModel(new PeopleTabListStore());
                object = (ViewModel) peopleTabViewModel;
                break;
            case "videoEdit":
                if (SiteListDataStore.videoEditInstance == null) {
                    SiteListDataStore.videoEditInstance = new SiteListDataStore();
                }
                // SiteListDataStore.videoEditInstance is created once and then passed to every
                // VideoEditViewModel, and each model gets a fresh f0_2.
                VideoEditViewModel editViewModel = new VideoEditViewModel(SiteListDataStore.videoEditInstance, new f0_2());
                object = (ViewModel) editViewModel;
                break;
            case "news_letter":
                // AppDataRepository.instance, which serves only newsletters, is distinct from
                // AppDataRepository.backupInstance, which serves page listing. Many other keys
                // construct their own new AppDataRepository, so no state is shared between those
                // view models.
                if (AppDataRepository.instance == null) {
                    AppDataRepository.instance = new AppDataRepository();
                }
                NewsLetterViewModel letterViewModel = new NewsLetterViewModel(AppDataRepository.instance);
                object = (ViewModel) letterViewModel;
                break;
            case "homeNewRepo":
                // Combines a new HomeFeedBuilder per call with the AppModule home data source and
                // the BackgroundTasks award repository.
                HomeViewModel homeViewModel = new HomeViewModel(new HomeFeedBuilder(), AppModule.getHomeDataSource(), BackgroundTasks.getAwardRepository());
                object = (ViewModel) homeViewModel;
                break;
            case "mentionRepository":
                // MentionRepository takes no arguments. The default builder's
                // MentionDataRepository for the same key also takes none.
                MentionRepository mentionRepository = new MentionRepository();
                object = (ViewModel) mentionRepository;
                break;
            case "twitterAccessTokenGetRepository":
                if (TwitterTokenStore.instance == null) {
                    synchronized (TwitterTokenStore.class) {
                        if (TwitterTokenStore.instance == null) {
                            TwitterTokenStore.instance = new TwitterTokenStore();
                        }
                    }
                }
                // TwitterTokenStore.instance is shared by every Twitter access token model in this
                // mode. The default builder shares TwitterTokenSource.instance instead.
                TwitterAccessTokenViewModel twitterAccessTokenViewModel = new TwitterAccessTokenViewModel(TwitterTokenStore.instance);
                object = (ViewModel) twitterAccessTokenViewModel;
                break;
            case "awareness_check_view_model":
                // Each PelraDexViewModel gets its own new AppDataRepository rather than either
                // static AppDataRepository slot.
                PelraDexViewModel checkViewModel = new PelraDexViewModel(new AppDataRepository());
                object = (ViewModel) checkViewModel;
                break;
            case "page_listing_view_model":
                // Double-checked creation of backupInstance, locked on AppDataRepository.class.
                // Every PageListingViewModel shares it.
                if (AppDataRepository.backupInstance == null) {
                    synchronized (AppDataRepository.class) {
                        if (AppDataRepository.backupInstance == null) {
                            AppDataRepository.backupInstance = new AppDataRepository();
                        }
                    }
                }
                PageListingViewModel listingViewModel = new PageListingViewModel(AppDataRepository.backupInstance);
                object = (ViewModel) listingViewModel;
                break;
            case "feedLinkView":
                // Wraps ExternalLinkLoader.getInstance(). The default builder maps feedLinkView to
                // FeedLinkRepository over FeedLinkStore.getInstance().
                LinkViewViewModel externalLinkViewModel = new LinkViewViewModel(ExternalLinkLoader.getInstance());
                object = (ViewModel) externalLinkViewModel;
                break;
            case "profileRepository":
                if (UserInfoLoader.instance == null) {
                    UserInfoLoader.instance = new UserInfoLoader();
                }
                ProfileViewModel profileViewModel = new ProfileViewModel(new UserInfoLoader());
                object = (ViewModel) profileViewModel;
                break;
            case "replyLikeFavorite":
                // The reply like and reply write keys each wrap their source's getInstance()
                // result. In the default builder the same keys wrap ReplyLikeStore and
                // ReplyWriteStore.
                ReplyLikeViewModel replyLikeViewModel = new ReplyLikeViewModel(ReplyLikeSource.getInstance());
                object = (ViewModel) replyLikeViewModel;
                break;
            case "replyWritePost":
                ReplyWriteViewModel replyWriteViewModel = new ReplyWriteViewModel(ReplyWriteSource.getInstance());
                object = (ViewModel) replyWriteViewModel;
                break;
            case "linkedinAccessTokenGetRepository":
                if (LinkedInStore.instance == null) {
                    synchronized (LinkedInStore.class) {
                        if (LinkedInStore.instance == null) {
                            LinkedInStore.instance = new LinkedInStore();
                        }
                    }
                }
                // LinkedInStore.instance is created once under a lock on LinkedInStore.class and
                // shared. The default builder uses RepositoryModule.getLinkedInSource().
                LinkedInViewModel linkedInViewModel = new LinkedInViewModel(LinkedInStore.instance);
                object = (ViewModel) linkedInViewModel;
                break;
            default:
                // Any key not matched above ends here and yields a FeedViewModel instead of an
                // error. That includes keys handled only by the default builder, such as
                // boxFileListing, siteAboutRepository or verifyDomainRepository. A misspelt key
                // therefore shows up as feed data, not as an exception.
                FeedViewModel defaultFeedViewModel = new FeedViewModel(FeedLoader.getInstance());
                object = (ViewModel) defaultFeedViewModel;
                break;
        }
        return object;
    }

    /**
     * Builder for every mode except 0 and 1. It shares many key strings with createRepository but
     * constructs different classes for them, for example FeedRepository rather than FeedViewModel
     * for feedRepository. It also adds keys of its own, such as the cloud file listings and
     * ApproveRejectSiteRepository. A null key throws NullPointerException at the switch.
     */
    private ViewModel createDefaultRepository() {
        ViewModel object = null;
        switch (key) {
            case "siteMembershipRepository":
                if (SiteMembershipStore.instance == null) {
                    synchronized (HomeCacheStore.class) {
                        if (SiteMembershipStore.instance == null) {
                            SiteMembershipStore.instance = new SiteMembershipStore();
                        }
                    }
                }
                // Default mode keeps SiteMembershipStore.instance, not the
                // SiteMembershipRepository.instance used in mode 0. Each MembershipViewModel gets
                // a fresh f0_2.
                MembershipViewModel membershipViewModel = new MembershipViewModel(SiteMembershipStore.instance, new f0_2());
                object = (ViewModel) membershipViewModel;
                break;
            case "favouriteFileRepository":
                // The store comes from RepositoryProvider.getHomeCacheStore(), with a fresh f0_2
                // per repository.
                FavouriteFileRepository favouriteFileRepository = new FavouriteFileRepository(RepositoryProvider.getHomeCacheStore(), new f0_2());
                object = (ViewModel) favouriteFileRepository;
                break;
            case "uploadFileAttachmentRepository":
                UploadFileAttachmentRepository uploadFileAttachmentRepository = new UploadFileAttachmentRepository(UploadFileAttachmentStore.getInstance());
                object = (ViewModel) uploadFileAttachmentRepository;
                break;
            case "syncDataRepo":
                // Both builders construct their syncDataRepo object with no arguments, so nothing
                // is injected for sync in either mode.
                SyncDataRepository syncDataRepository = new SyncDataRepository();
                object = (ViewModel) syncDataRepository;
                break;
            case "singlesocialCampaignRepository":
                // The campaign source comes from RepositoryProvider, not from the static
                // CampaignStore used in mode 0.
                SingleSocialCampaignRepository singleSocialCampaignRepository = new SingleSocialCampaignRepository(RepositoryProvider.getCampaignSource());
                object = (ViewModel) singleSocialCampaignRepository;
                break;
            case "profileFavoriteRepository":
                // Matched only in this builder; in mode 0 the key falls to the FeedViewModel
                // fallback. RepositoryModule.getProfileDataSource() also backs
                // profileFollowFavoriteRepository and profileRepository below.
                ProfileFavoriteRepository profileFavoriteRepository = new ProfileFavoriteRepository(RepositoryModule.getProfileDataSource());
                object = (ViewModel) profileFavoriteRepository;
                break;
            case "favouriteContentRepository":
                if (SiteListStore.instance == null) {
                    synchronized (SharedStore.class) {
                        if (SiteListStore.instance == null) {
                            SiteListStore.instance = new SiteListStore();
                        }
                    }
                }
                // SiteListStore.instance is created once and shared by every
                // FavouriteContentRepository, with a fresh f0_2 each.
                FavouriteContentRepository favouriteContentRepository = new FavouriteContentRepository(SiteListStore.instance, new f0_2());
                object = (ViewModel) favouriteContentRepository;
                break;
            case "siteDashboardContentRepository":
                // A new SiteDashboardContentSource per call, so dashboard content repositories do
                // not share a source.
                SiteDashboardContentRepository siteDashboardContentRepository = new SiteDashboardContentRepository(new SiteDashboardContentSource());
                object = (ViewModel) siteDashboardContentRepository;
                break;
            case "notificationRepository":
                // The notification store comes from RepositoryProvider, with a fresh f0_2 per
                // repository.
                NotificationRepository notificationRepository = new NotificationRepository(RepositoryProvider.getNotificationStore(), new f0_2());
                object = (ViewModel) notificationRepository;
                break;
            case "alterData":
                if (AlterDataStore.instance == null) {
                    AlterDataStore.instance = new AlterDataStore();
                }
                AlertViewModel alertViewModel = new AlertViewModel(new AlterDataStore());
                object = (ViewModel) alertViewModel;
                break;
            case "crmFileListing":
                // Cloud listing keys exist only in this builder. crmFileListing and boxFileListing
                // draw from CloudFileStore, googleDriveFileListing and dropboxFileListing from
                // DriveFileStore, oneDriveFileListing from ReplyWriteStore.oneDriveListing() and
                // sharePointFileListing from ReplyLikeStore.sharePointListing().
                CrmListingRepository crmListingRepository = new CrmListingRepository(CloudFileStore.crmListing());
                object = (ViewModel) crmListingRepository;
                break;
            case "searchAutoComplete":
                // Wraps SearchAutoCompleteStore.getInstance(). siteContentFilterRepository below
                // builds a new SearchAutoCompleteStore with argument 1 instead.
                SearchAutoCompleteRepository searchAutoCompleteRepository = new SearchAutoCompleteRepository(SearchAutoCompleteStore.getInstance());
                object = (ViewModel) searchAutoCompleteRepository;
                break;
            case "writePostRepository":
                WritePostRepository writePostRepository = new WritePostRepository(WritePostStore.getInstance());
                object = (ViewModel) writePostRepository;
                break;
            case "profileFollowFavoriteRepository":
                ProfileFollowFavoriteRepository profileFollowFavoriteRepository = new ProfileFollowFavoriteRepository(RepositoryModule.getProfileDataSource());
                object = (ViewModel) profileFollowFavoriteRepository;
                break;
            case "mentionRepositoryNew":
                if (MentionStore.instance == null) {
                    synchronized (MentionStore.class) {
                        if (MentionStore.instance == null) {
                            MentionStore.instance = new MentionStore();
                        }
                    }
                }
                // MentionStore.instance is created under a lock on MentionStore.class and shared
                // by every MentionViewModel built in this mode.
                MentionViewModel mentionViewModel = new MentionViewModel(MentionStore.instance);
                object = (ViewModel) mentionViewModel;
                break;
            case "siteListRepository":
                // The store comes from RepositoryModule.getSiteListStore(), paired with a fresh
                // f0_2.
                SiteListRepository siteListRepository = new SiteListRepository(RepositoryModule.getSiteListStore(), new f0_2());
                object = (ViewModel) siteListRepository;
                break;
            case "feedLikeFavorite":
                FeedLikeFavoriteRepository feedLikeFavoriteRepository = new FeedLikeFavoriteRepository(FeedLikeStore.getInstance());
                object = (ViewModel) feedLikeFavoriteRepository;
                break;
            case "siteDashboardFileRepository":
                // A new ShareContentStore with argument 1 per call. shareContent, below, uses
                // ShareContentStore.getInstance().
                SiteDashboardFileRepository siteDashboardFileRepository = new SiteDashboardFileRepository(new ShareContentStore(1));
                object = (ViewModel) siteDashboardFileRepository;
                break;
            case "loginRepository":
                // A fresh LoginDataSource per LoginRepository, so no login source state survives
                // between repositories built here.
                LoginRepository loginRepository = new LoginRepository(new LoginDataSource());
                object = (ViewModel) loginRepository;
                break;
            case "socialCampaignRepository":
                SocialCampaignRepository socialCampaignRepository = new SocialCampaignRepository(RepositoryModule.getSocialCampaignSource());
                object = (ViewModel) socialCampaignRepository;
                break;
            case "organizesrRepository":
                // The organizer store comes from RepositoryModule, not from the AwarenessStore
                // slot that mode 0 uses for the same key.
                OrganizerRepository organizerRepository = new OrganizerRepository(RepositoryModule.getOrganizerStore(), new f0_2());
                object = (ViewModel) organizerRepository;
                break;
            case "oneDriveFileListing":
                OneDriveListingRepository oneDriveListingRepository = new OneDriveListingRepository(ReplyWriteStore.oneDriveListing());
                object = (ViewModel) oneDriveListingRepository;
                break;
            case "replyLoadMoreRepository":
                ReplyLoadMoreRepository replyLoadMoreRepository = new ReplyLoadMoreRepository(ReplyLoadMoreStore.getInstance());
                object = (ViewModel) replyLoadMoreRepository;
                break;
            case "googleDriveFileListing":
                GoogleDriveListingRepository googleDriveListingRepository = new GoogleDriveListingRepository(DriveFileStore.googleDriveListing());
                object = (ViewModel) googleDriveListingRepository;
                break;
            case "pageRepository":
                if (PageStore.instance == null) {
                    synchronized (PageStore.class) {
                        if (PageStore.instance == null) {
                            PageStore.instance = new PageStore();
                        }
                    }
                }
                // PageStore.instance is created once with the double-checked pattern and shared by
                // every PageRepository, with a fresh f0_2 each.
                PageRepository pageRepository = new PageRepository(PageStore.instance, new f0_2());
                object = (ViewModel) pageRepository;
                break;
            case "connectAppRepository":
                // The source comes from RepositoryProvider.getConnectAppSource() rather than the
                // static ConnectAppStore used in mode 0.
                ConnectAppRepository connectAppRepository = new ConnectAppRepository(RepositoryProvider.getConnectAppSource());
                object = (ViewModel) connectAppRepository;
                break;
            case "helpFeedbackRepository":
                HelpFeedbackRepository helpFeedbackRepository = new HelpFeedbackRepository(RepositoryModule.getHelpFeedbackDataSource());
                object = (ViewModel) helpFeedbackRepository;
                break;
            case "write_question_attachment_view_model":
                if (MediaStore.instance == null) {
                    synchronized (MediaStore.class) {
                        if (MediaStore.instance == null) {
                            MediaStore.instance = new MediaStore();
                        }
                    }
                }
                // Every MediaViewModel shares MediaStore.instance. verifyDomainRepository, by
                // contrast, builds a new MediaStore on every call and never touches this slot.
                MediaViewModel mediaViewModel = new MediaViewModel(MediaStore.instance);
                object = (ViewModel) mediaViewModel;
                break;
            case "favouritePeopleRepository":
                // The store comes from RepositoryModule.getSharedStore(). launchPadRepository
                // reads RepositoryProvider.getSharedStore(), a separate accessor.
                FavouritePeopleRepository favouritePeopleRepository = new FavouritePeopleRepository(RepositoryModule.getSharedStore(), new f0_2());
                object = (ViewModel) favouritePeopleRepository;
                break;
            case "publisedContentRepository":
                if (PublishedContentStore.instance == null) {
                    PublishedContentStore.instance = new PublishedContentStore();
                }
                PublishedContentRepository publishedContentRepository = new PublishedContentRepository(new PublishedContentStore());
                object = (ViewModel) publishedContentRepository;
                break;
            case "sharePointFileListing":
                SharePointListingRepository sharePointListingRepository = new SharePointListingRepository(ReplyLikeStore.sharePointListing());
                object = (ViewModel) sharePointListingRepository;
                break;
            case "replyRepository":
                // Wraps ReplyStore.getInstance() for the plain reply data key.
                ReplyDataRepository replyDataRepository = new ReplyDataRepository(ReplyStore.getInstance());
                object = (ViewModel) replyDataRepository;
                break;
            case "saveAppTokenRepository":
                if (SaveAppTokenSource.instance == null) {
                    synchronized (SaveAppTokenSource.class) {
                        if (SaveAppTokenSource.instance == null) {
                            SaveAppTokenSource.instance = new SaveAppTokenSource();
                        }
                    }
                }
                // SaveAppTokenSource.instance is created once under a lock on its own class and
                // shared by every SaveAppTokenRepository.
                SaveAppTokenRepository saveAppTokenRepository = new SaveAppTokenRepository(SaveAppTokenSource.instance);
                object = (ViewModel) saveAppTokenRepository;
                break;
            case "mustReadRepository":
                // The repository gets RepositoryProvider.getReplyRepository() and a fresh f0_2.
                // replyRepositoryKotlin below reads RepositoryModule.getReplyRepository() instead.
                MustReadRepository mustReadRepository = new MustReadRepository(RepositoryProvider.getReplyRepository(), new f0_2());
                object = (ViewModel) mustReadRepository;
                break;
            case "endorsementlikeUnlikeViewModel":
                if (EndorsementStore.instance == null) {
                    EndorsementStore.instance = new EndorsementStore();
                }
                EndorsementRepository endorsementRepository = new EndorsementRepository(new EndorsementStore());
                object = (ViewModel) endorsementRepository;
                break;
            case "launchPadRepository":
                // The shared store comes from RepositoryProvider, while favouritePeopleRepository
                // reads RepositoryModule's shared store.
                LaunchPadRepository launchPadRepository = new LaunchPadRepository(RepositoryProvider.getSharedStore());
                object = (ViewModel) launchPadRepository;
                break;
            case "profileAboutRepository":
                if (ProfileAboutStore.instance == null) {
                    ProfileAboutStore.instance = new ProfileAboutStore();
                }
                ProfileAboutRepository profileAboutRepository = new ProfileAboutRepository(new ProfileAboutStore());
                object = (ViewModel) profileAboutRepository;
                break;
            case "homeRepository":
                if (HomeCacheStore.instance == null) {
                    synchronized (HomeCacheStore.class) {
                        if (HomeCacheStore.instance == null) {
                            HomeCacheStore.instance = new HomeCacheStore();
                        }
                    }
                }
                // HomeCacheStore.instance is created once and shared by every HomeDataRepository
                // built in this mode, each with a fresh f0_2.
                HomeDataRepository homeDataRepository = new HomeDataRepository(HomeCacheStore.instance, new f0_2());
                object = (ViewModel) homeDataRepository;
                break;
            case "shareContent":
                // Wraps ShareContentStore.getInstance(), not the per-call ShareContentStore that
                // siteDashboardFileRepository builds.
                ShareContentRepository shareContentRepository = new ShareContentRepository(ShareContentStore.getInstance());
                object = (ViewModel) shareContentRepository;
                break;
            case "peopleFilterRepository":
                if (PeopleFilterStore.instance == null) {
                    PeopleFilterStore.instance = new PeopleFilterStore();
                }
                PeopleFilterRepository peopleFilterRepository = new PeopleFilterRepository(new PeopleFilterStore());
                object = (ViewModel) peopleFilterRepository;
                break;
            case "siteAboutRepository":
                if (OrganizerStore.instance == null) {
                    OrganizerStore.instance = new OrganizerStore();
                }
                SiteAboutRepository siteAboutRepository = new SiteAboutRepository(new OrganizerStore(), new f0_2());
                object = (ViewModel) siteAboutRepository;
                break;
            case "dropboxFileListing":
                DropboxListingRepository dropboxListingRepository = new DropboxListingRepository(DriveFileStore.dropboxListing());
                object = (ViewModel) dropboxListingRepository;
                break;
            case "EXTERNALFILEPREVIEW":
                // The same upper-case key as in mode 0, but this builder returns
                // ExternalFileViewModel.
                ExternalFileViewModel externalFileViewModel = new ExternalFileViewModel();
                object = (ViewModel) externalFileViewModel;
                break;
            case "feedRepository":
                // Identical to the default branch below, so feedRepository and an unrecognised key
                // return the same kind of repository.
                FeedRepository feedRepository = new FeedRepository(FeedStore.getInstance());
                object = (ViewModel) feedRepository;
                break;
            case "profileFollowRepository":
                if (MentionStore.profileFollowInstance == null) {
                    MentionStore.profileFollowInstance = new MentionStore();
                }
                ProfileFollowRepository profileFollowRepository = new ProfileFollowRepository(new MentionStore());
                object = (ViewModel) profileFollowRepository;
                break;
            case "feedPollVote":
                if (PollVoteStore.instance == null) {
                    PollVoteStore.instance = new PollVoteStore();
                }
                // PollVoteStore.instance is created on first use and then passed by reference to
                // every PollVoteRepository.
                PollVoteRepository pollVoteRepository = new PollVoteRepository(PollVoteStore.instance);
                object = (ViewModel) pollVoteRepository;
                break;
            case "siteContentFilterRepository":
                // A new SearchAutoCompleteStore with argument 1 per call, separate from the
                // getInstance() result used by searchAutoComplete.
                SiteContentFilterRepository siteContentFilterRepository = new SiteContentFilterRepository(new SearchAutoCompleteStore(1));
                object = (ViewModel) siteContentFilterRepository;
                break;
            case "replyRepositoryKotlin":
                // Returns ReplyViewModel built from RepositoryModule.getReplyRepository() with a
                // fresh f0_2.
                ReplyViewModel replyViewModel = new ReplyViewModel(RepositoryModule.getReplyRepository(), new f0_2());
                object = (ViewModel) replyViewModel;
                break;
            case "ApproveRejectSiteRepository":
                // Matched only in this builder. Each call builds a new ApproveRejectSiteApi, and
                // in mode 0 the key falls to the FeedViewModel fallback.
                object = (ViewModel) new ApproveRejectSiteViewModel(new ApproveRejectSiteApi());
                break;
            case "albumViewerRepository":
                // The album store comes from RepositoryProvider.getAlbumStore(), with a fresh f0_2
                // per repository.
                AlbumViewerRepository albumViewerRepository = new AlbumViewerRepository(RepositoryProvider.getAlbumStore(), new f0_2());
                object = (ViewModel) albumViewerRepository;
                break;
            case "attachRepository":
                AttachRepository attachRepository = new AttachRepository(AttachStore.getInstance());
                object = (ViewModel) attachRepository;
                break;
            case "orgChart":
                if (OrgChartSource.instance == null) {
                    synchronized (OrgChartSource.class) {
                        if (OrgChartSource.instance == null) {
                            OrgChartSource.instance = new OrgChartSource();
                        }
                    }
                }
                // OrgChartSource.instance is the default mode counterpart to mode 0's
                // OrgChartStore.instance. Both are created with the double-checked pattern, and
                // they are different objects.
                OrgChartRepository orgChartRepository = new OrgChartRepository(OrgChartSource.instance);
                object = (ViewModel) orgChartRepository;
                break;
            case "peopleTabRepository":
                // The people tab store comes from RepositoryProvider.getPeopleTabStore().
                PeopleTabRepository peopleTabRepository = new PeopleTabRepository(RepositoryProvider.getPeopleTabStore());
                object = (ViewModel) peopleTabRepository;
                break;
            case "mentionRepository":
                MentionDataRepository mentionDataRepository = new MentionDataRepository();
                object = (ViewModel) mentionDataRepository;
                break;
            case "boxFileListing":
                // Box listing uses CloudFileStore.boxListing(), the same holder class that
                // supplies crmListing().
                BoxListingRepository boxListingRepository = new BoxListingRepository(CloudFileStore.boxListing());
                object = (ViewModel) boxListingRepository;
                break;
            case "twitterAccessTokenGetRepository":
                if (TwitterTokenSource.instance == null) {
                    synchronized (TwitterTokenSource.class) {
                        if (TwitterTokenSource.instance == null) {
                            TwitterTokenSource.instance = new TwitterTokenSource();
                        }
                    }
                }
                // TwitterTokenSource.instance is shared by every TwitterAccessTokenRepository
                // built here.
                TwitterAccessTokenRepository twitterAccessTokenRepository = new TwitterAccessTokenRepository(TwitterTokenSource.instance);
                object = (ViewModel) twitterAccessTokenRepository;
                break;
            case "feedLinkView":
                FeedLinkRepository feedLinkRepository = new FeedLinkRepository(FeedLinkStore.getInstance());
                object = (ViewModel) feedLinkRepository;
                break;
            case "verifyDomainRepository":
                // Builds a new MediaStore on each call instead of using MediaStore.instance, so
                // domain verification keeps no media store state between requests.
                VerifyDomainRepository verifyDomainRepository = new VerifyDomainRepository(new MediaStore());
                object = (ViewModel) verifyDomainRepository;
                break;
            case "profileRepository":
                // Uses the same profile data source accessor as the profile favourite and follow
                // favourite keys, paired with a fresh f0_2.
                ProfileRepository profileRepository = new ProfileRepository(RepositoryModule.getProfileDataSource(), new f0_2());
                object = (ViewModel) profileRepository;
                break;
            case "replyLikeFavorite":
                ReplyLikeRepository replyLikeRepository = new ReplyLikeRepository(ReplyLikeStore.getInstance());
                object = (ViewModel) replyLikeRepository;
                break;
            case "replyWritePost":
                ReplyWriteRepository replyWriteRepository = new ReplyWriteRepository(ReplyWriteStore.getInstance());
                object = (ViewModel) replyWriteRepository;
                break;
            case "linkedinAccessTokenGetRepository":
                // The LinkedIn source comes from RepositoryModule.getLinkedInSource().
                LinkedInRepository linkedInRepository = new LinkedInRepository(RepositoryModule.getLinkedInSource());
                object = (ViewModel) linkedInRepository;
                break;
            default:
                // Unmatched keys end here, including keys handled only by mode 0 such as
                // apps_view_model or the global_file keys. They get a FeedRepository rather than
                // an error.
                FeedRepository defaultFeedRepository = new FeedRepository(FeedStore.getInstance());
                object = (ViewModel) defaultFeedRepository;
                break;
        }
        return object;
    }

    /**
     * Builder for mode 1. Both outcomes wrap a new DeepLinkRepository, so no deep-link state is
     * carried between create calls through this factory, and the result is never null.
     */
    private ViewModel createDeepLinkRepository() {
        ViewModel viewModel;
        // key.equals is called on the key itself, so a null key throws NullPointerException. An
        // empty string or any other value takes the else branch. Example: verifyEmailRepository
        // gives VerifyEmailViewModel, while verifyemailrepository differs in letter case and gives
        // DeepLinkViewModel.
        if (key.equals("verifyEmailRepository")) {
            viewModel = new VerifyEmailViewModel(new DeepLinkRepository());
        } else {
            viewModel = new DeepLinkViewModel(new DeepLinkRepository());
        }
        return viewModel;
    }
}
