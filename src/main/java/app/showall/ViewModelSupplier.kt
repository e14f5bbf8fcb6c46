/*
 * Returns an object for a host screen chosen by an integer kind. Most kinds cast the owner to one
 * concrete activity or fragment. They then obtain a view model through DeviceConfig or AppUtils,
 * passing either the owner's own viewModelFactory or a new RepositoryViewModelFactory. invoke is
 * the entry point. For kinds that share a result type, it delegates to a typed helper that
 * switches on the same kind again to pick the owner's class and the call used. Owner and kind are
 * fixed at construction and must agree, because every branch casts owner unchecked and a mismatch
 * throws ClassCastException.
 */
package app.showall

import android.view.View
import app.viewmodel.RepositoryViewModelFactory
import tiles.PageCategoryViewModel
import tiles.PageListingViewModel
import tiles.PeopleViewModel
import tiles.SiteCategoryViewModel
import tiles.TileViewModel
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.sfcore.videosearch.view.GlobalSearchVideoFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import com.oblalin.aurora.zeus.base.NewsletterPollingActivity
import com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.ExternalFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailEditDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SiteMembershipRequestActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files.SiteDashboardFileFragment
import com.oblalin.aurora.zeus.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.ProfileAwardFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.zeus.show_all.fragment.ContentFragment
import com.oblalin.aurora.zeus.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.DynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment
import com.oblalin.aurora.zeus.videosearch.view.VideoSearchFragment
import membership.ApproveRejectSiteRepository
import recognition.CreateRecognitionViewModel
import sharepoint.SharePointFilesViewModel
import content.ContentDetailViewModel
import app.config.DeviceConfig
import sites.SiteViewModel
import search.SearchDetailRepository
import sitefiles.SiteDashboardFileRepository
import survey.SurveyViewModel
import analytics.AnalyticsTracker
import filedetail.FileDetailEditViewModel
import externalfile.ExternalFileViewModel
import app.helpers.AppUtils
import newsletter.NewsLetterViewModel as NewsletterViewModel
import videosearch.VideoSearchViewModel

// The kind selects both the owner's type and the view model supplied for it
class ViewModelSupplier(
    private val owner: Any,
    private val kind: Int
) : () -> Any? {
    /**
     * Each branch returns directly. Kinds outside 0 to 24, including negatives, reach the final
     * else. Because owner is typed Any, with(owner) adds only Any's members, so the helper calls
     * below resolve to this class.
     */
    override fun invoke(): Any? {
        with(owner) {
            when(kind){
           0 ->
           {
               // Kind 0 casts to the SiteCategoryFragment imported here. It builds a fresh factory
               // from a string key and a number instead of using a factory held by the fragment.
               return DeviceConfig.resolveViewModel(
                   owner as SiteCategoryFragment,
                   RepositoryViewModelFactory("site_view_model", 0),
                   SiteViewModel::class
               )
           }
           1 ->
           {
               // Kind 1 requests a SearchDetailRepository through the same resolver, with its own
               // keyed factory.
               return DeviceConfig.resolveViewModel(
                   owner as GlobalSearchVideoFragment,
                   RepositoryViewModelFactory(
                       "searchDetailRepository",
                       0
                   ),
                   SearchDetailRepository::class
               )
           }
                // Kinds 2 through 5 all return a SurveyViewModel. getSurveyViewModel reads kind
                // again to decide which survey screen owner is, so these lines must stay in step
                // with its branches.
                2 ->   return getSurveyViewModel()

            3 ->   return getSurveyViewModel()

           4 ->  return getSurveyViewModel()
            5 ->    return getSurveyViewModel()

            // Kinds 6 and 14 share getNewsletterViewModel, which tells them apart by kind: 6
            // expects an activity and 14 a fragment.
            6 ->   return getNewsletterViewModel()
             7 ->
             {
                // Kind 7 goes through AppUtils.getViewModel instead of DeviceConfig. It casts
                // owner twice, once for the scope and once to read its factory.
                return AppUtils.getViewModel(
                   owner as BaseContentFragment,
                   (owner as BaseContentFragment).viewModelFactory,
                   ContentDetailViewModel::class
                )
             }
                8 ->
                {
                // Kind 8 follows the same AppUtils pattern for SharePointFilesListingFragment,
                // using that fragment's own factory.
                return AppUtils.getViewModel(
                   owner as SharePointFilesListingFragment,
                   (owner as SharePointFilesListingFragment).viewModelFactory,
                   SharePointFilesViewModel::class
                )

                }
                9 ->
                {
                // Kind 9 builds its own keyed factory, as kinds 0 and 1 do. The second argument is
                // passed to the factory unchanged.
                return DeviceConfig.resolveViewModel(
                   owner as ExternalFileFragment,
                   RepositoryViewModelFactory(
                       "EXTERNALFILEPREVIEW",
                       2
                   ),
                   ExternalFileViewModel::class
                )
                }

            10 ->{
                // owner.viewModelFactory compiles because the cast just before smart-casts owner,
                // a stable private val, to FileDetailEditDetailFragment. Kinds 22 to 24 and the
                // else branch rely on the same smart cast.
                return DeviceConfig.sharedViewModel(
                   owner as FileDetailEditDetailFragment,
                   owner.viewModelFactory,
                   FileDetailEditViewModel::class
               )
            }

                // Kind 11 supplies no view model. It hides the org chart's transparent overlay
                // view, records an analytics event and returns Unit, so a caller that casts the
                // result must not expect a view model here.
                11 ->
                {
                       (owner as OrgChartFragment).findCachedViewById(R.id.transparent_view).visibility =
                       View.GONE
                   AnalyticsTracker.getInstance().trackEvent()
                   // An explicit return is required because invoke has a block body returning Any?
                   // and every branch must return.
                   return Unit
                }

                                 12 ->
                 {
                // Kind 12 is the only AppUtils branch that builds its own factory, and its owner
                // is an activity, SiteMembershipRequestActivity.
                return AppUtils.getViewModel(
                   owner as SiteMembershipRequestActivity,
                   RepositoryViewModelFactory(
                       "ApproveRejectSiteRepository",
                       2
                   ),
                   ApproveRejectSiteRepository::class
                )
                 }
                                 13 ->
                 {
                // Kind 13 pairs the site dashboard files fragment with a repository type. Like
                // kind 1, it uses a keyed RepositoryViewModelFactory.
                return DeviceConfig.resolveViewModel(
                   owner as SiteDashboardFileFragment,
                   RepositoryViewModelFactory(
                       "siteDashboardFileRepository",
                       2
                   ),
                   SiteDashboardFileRepository::class
                )
                 }

                14 ->  return getNewsletterViewModel()

           // Kinds 15 to 17 share getRecognitionViewModel. Each expects a different recognition
           // fragment, but all three use sharedViewModel.
           15 ->  return  getRecognitionViewModel()
                16 ->  return  getRecognitionViewModel()
                17 ->  return  getRecognitionViewModel()

                // Kinds 18 and 19 share getTileViewModel: 18 expects ContentFragment and 19
                // expects DynamicLinksTileShowAllFragment.
                18 ->{
                    return getTileViewModel()
                }
                19 -> {
                    return getTileViewModel()
                }
                // Kinds 20 and 21 share getPeopleViewModel: 20 is for
                // DynamicPeopleTilesShowAllFragment and 21 for HireAndCelebrationFragment.
                20 -> return getPeopleViewModel()
                 21 -> return getPeopleViewModel()
                 22 ->
                {
                // Kinds 22 and 23 pass the owner's own factory to resolveViewModel for page
                // categories and page listings.
                return DeviceConfig.resolveViewModel(
                   owner as PageCategoryShowAllFragment,
                   owner.viewModelFactory,
                    PageCategoryViewModel::class
                )
                }
                 23 ->
                {
                return DeviceConfig.resolveViewModel(
                   owner as PageListingFragment,
                   owner.viewModelFactory,
                    PageListingViewModel::class
                )
                }
                                 // The fully qualified name is needed because SiteCategoryFragment
                                 // is already imported from another package for kind 0. Kinds 0
                                 // and 24 expect different classes.
                                 24 ->       return DeviceConfig.resolveViewModel(
                   owner as com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment,
                   owner.viewModelFactory,
                   SiteCategoryViewModel::class
               )
                 else ->
                {
                // Every unlisted kind ends here. A wrong kind with an owner that is not a
                // VideoSearchFragment fails at this cast.
                return DeviceConfig.resolveViewModel(
                   owner as VideoSearchFragment,
                   owner.viewModelFactory,
                   VideoSearchViewModel::class
                )
                }
            }
        }
    }
    /**
     * It can also be called directly, but kind must still match owner. Kind 2 is the only activity
     * path. Any kind other than 2, 3 or 4 falls to the question-fragment branch.
     */
    fun getSurveyViewModel(): SurveyViewModel {
        with(owner) {
            return when (kind) {
                2 -> {
                    val activity = owner as PulseSurveyActivity
                    DeviceConfig.activityViewModel(
                        activity,
                        activity.viewModelFactory,
                        SurveyViewModel::class
                    )
                }

                3 -> {
                    val fragment = owner as SurveyCompleteFragment
                    // Kinds 3 and 5 use sharedViewModel while kind 4 uses resolveViewModel, so
                    // these screens reach the same view model class through different calls.
                    DeviceConfig.sharedViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        SurveyViewModel::class
                    )
                }

                4 -> {
                    val fragment = owner as SurveyListingFragment
                    DeviceConfig.resolveViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        SurveyViewModel::class
                    )
                }

                else -> {
                    val fragment = owner as SurveyQuestionFragment
                    DeviceConfig.sharedViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        SurveyViewModel::class
                    )
                }

            }
        }
    }
    /**
     * Kind 6 expects NewsletterPollingActivity and uses activityViewModel. Every other kind, in
     * invoke only 14, is cast to NewsLetterFragment and uses resolveViewModel.
     */
    fun getNewsletterViewModel(): NewsletterViewModel {
        with(owner) {
            return when(kind) {
                6 ->  {
                    val activity = owner as NewsletterPollingActivity
                    DeviceConfig.activityViewModel(
                        activity, activity.viewModelFactory, NewsletterViewModel::class,
                    )
                }
                else ->{ val fragment = owner as NewsLetterFragment
                DeviceConfig.resolveViewModel(
                    fragment, fragment.viewModelFactory,
                    NewsletterViewModel::class,
                )
                }

            }

        }
    }
    /**
     * All three branches make the same sharedViewModel call and differ only in the cast. A kind
     * other than 15 or 16 works only if owner is a SelectAwardFragment.
     */
    fun getRecognitionViewModel(): CreateRecognitionViewModel {
        with(owner) {
            return when (kind) {
                15 -> {
                    val fragment = owner as ProfileAwardFragment
                    DeviceConfig.sharedViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        CreateRecognitionViewModel::class
                    )
                }

                16 -> {
                    val fragment = owner as RecognitionPostFragment
                    DeviceConfig.sharedViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        CreateRecognitionViewModel::class
                    )
                }

                else -> {
                    val fragment = owner as SelectAwardFragment
                    DeviceConfig.sharedViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        CreateRecognitionViewModel::class
                    )
                }

            }
        }
    }
    /**
     * Kind 18 casts to ContentFragment and every other kind to DynamicLinksTileShowAllFragment.
     * Both use resolveViewModel with the fragment's own factory.
     */
    fun getTileViewModel(): TileViewModel {
        with(owner) {
            return when (kind) {
                18 -> {
                    val fragment = owner as ContentFragment
                    DeviceConfig.resolveViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        TileViewModel::class
                    )
                }

                else -> {
                    val fragment = owner as DynamicLinksTileShowAllFragment
                    DeviceConfig.resolveViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        TileViewModel::class
                    )
                }

            }
        }
    }
    /**
     * Kind 20 casts to DynamicPeopleTilesShowAllFragment and every other kind to
     * HireAndCelebrationFragment. Each passes its own factory to resolveViewModel.
     */
    fun getPeopleViewModel(): PeopleViewModel {
        with(owner) {
            return when (kind) {
                20 -> {
                    val fragment = owner as DynamicPeopleTilesShowAllFragment
                    DeviceConfig.resolveViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        PeopleViewModel::class
                    )
                }

                else -> {
                    val fragment = owner as HireAndCelebrationFragment
                    DeviceConfig.resolveViewModel(
                        fragment,
                        fragment.viewModelFactory,
                        PeopleViewModel::class
                    )
                }

            }
        }
    }
}
