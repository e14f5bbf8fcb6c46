/*
 * Maps an integer kind to the object a given owner screen needs and returns it when invoked,
 * mostly a view model obtained through one of the DeviceConfig entry points. invoke switches on
 * kind and, for kinds that share a result type, delegates to createViewModel,
 * createContentViewModel or createHireCelebrationViewModel, which switch on the same kind again to
 * pick the owner's concrete class. Each branch casts owner to the class it expects, so the kind
 * and owner given to the constructor must agree or the cast throws ClassCastException. Kind 3
 * instead runs view and analytics side effects and returns Unit.
 */
package app.contenttab

import android.view.View
import viewmodel.GiveAwardViewModel
import viewmodel.GiveAwardViewModel as NetworkInterceptor
import app.analytics.AnalyticsManager2
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.navigation_drawer.links.LinksFragment
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SiteDashboardBaseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.SiteDashboardFileFragment
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.delegateNomination.DelegateNominatedAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.NominationColleagueShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeColleaguesShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeWithAwardShowAllFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import app.config.DeviceConfig
import dashboardfileui.SiteDashboardFileViewModel as SiteDashboardFileRepository
import app.home.HomeViewModel
import links.LinksViewModel
import membershiprequest.MembershipRequestViewModel as MembershipRequestRepository
import newsletter.NewsLetterViewModel
import app.people.PeopleViewModel
import app.question.viewmodel.QuestionListViewModel
import app.recognition.RecognitionViewModel
import autocompletesearch.AutoCompleteSearchViewModel as BooleanResult
import pages.PageListingViewModel as AwardRepository
import pages.ShowAllHireViewModel as HireCelebrationViewModel
import pages.PageCategoryViewModel
import pages.ContentListViewModel as TimelineConstants
import app.viewmodel.RepositoryViewModelFactory

/**
 * Lazily resolves the view model (or side effect) that belongs to the owner selected by [kind].
 */
class ContentTabLazyProvider(
    val owner: Any,
    val kind: Int
) : Function0<Any> {

    /**
     * The result type depends on kind, so a caller must cast it to what its own kind produces;
     * kind 3 yields Unit rather than a view model.
     */
    override fun invoke(): Any {
        // Kinds outside 0–28, including negative values, fall into the else branch and are treated
        // as a PageListingFragment owner.
        return when (kind) {
            0 -> {
                val activity = owner as ContentTabActivity
                // Kind 0 takes the factory from the activity itself instead of building a
                // RepositoryViewModelFactory, and resolves MentionRepository through
                // activityViewModel.
                DeviceConfig.activityViewModel(activity, activity.viewModelFactory, MentionRepository::class) as Any
            }
            1 -> {
                // Branches that call resolveViewModel build a new RepositoryViewModelFactory on
                // each call from a string key and 0; the key differs per view model type, here
                // "links_view_model".
                DeviceConfig.resolveViewModel(
                    owner as LinksFragment,
                    RepositoryViewModelFactory("links_view_model", 0),
                    LinksViewModel::class
                ) as Any
            }
            // Kind 2 shares createContentViewModel with kinds 24 and 25; that helper switches on
            // kind again and picks OnboardingContentFragment as the owner for 2.
            2 -> createContentViewModel()
            3 -> {
                val fragment = owner as OrgChartFragment
                val transparentView = fragment.findCachedViewById(com.simpplr.cb.softbanksbgi.R.id.transparent_view)
                // Setting GONE, unlike INVISIBLE, also takes the overlay out of layout.
                transparentView.visibility = View.GONE
                // The instance returned by getInstance is not kept; only the call runs before the
                // static stop.
                AnalyticsManager2.getInstance()
                AnalyticsManager2.stop()
                // Returning Unit keeps this branch an expression of type Any, so kind 3 still fits
                // the Function0<Any> contract.
                Unit
            }
            4 -> {
                // Kinds 4 through 8 follow the same resolveViewModel pattern, each with its own
                // owner class and key; MembershipRequestRepository and SiteDashboardFileRepository
                // are import aliases of view model classes.
                DeviceConfig.resolveViewModel(
                    owner as SiteMembershipRequestActivity,
                    RepositoryViewModelFactory("membershipRequestRepository", 0),
                    MembershipRequestRepository::class
                ) as Any
            }
            5 -> {
                DeviceConfig.resolveViewModel(
                    owner as SiteDashboardBaseFragment,
                    RepositoryViewModelFactory("homeNewRepo", 0),
                    HomeViewModel::class
                ) as Any
            }
            6 -> {
                DeviceConfig.resolveViewModel(
                    owner as SiteDashboardFileFragment,
                    RepositoryViewModelFactory("siteDashboardFileRepository", 0),
                    SiteDashboardFileRepository::class
                ) as Any
            }
            7 -> {
                DeviceConfig.resolveViewModel(
                    owner as NewsLetterFragment,
                    RepositoryViewModelFactory("news_letter", 0),
                    NewsLetterViewModel::class
                ) as Any
            }
            8 -> {
                DeviceConfig.resolveViewModel(
                    owner as QuesSelectSiteFragment,
                    RepositoryViewModelFactory("search_site_view_model", 0),
                    QuestionListViewModel::class
                ) as Any
            }
            9 -> {
                val fragment = owner as ProfileRecognitionAwardFragment
                // Kind 9 passes the fragment's own viewModelFactory to fragmentViewModel, while
                // kind 10 passes the same kind of factory to sharedViewModel; swapping the two
                // entry points changes which DeviceConfig lookup serves the view model.
                DeviceConfig.fragmentViewModel(
                    fragment,
                    fragment.viewModelFactory,
                    PeopleViewModel::class
                ) as Any
            }
            10 -> {
                val fragment = owner as SelectAwardFragment
                DeviceConfig.sharedViewModel(
                    fragment,
                    fragment.viewModelFactory,
                    RecognitionViewModel::class
                ) as Any
            }
            11 -> {
                val activity = owner as NominationVotersActivity
                // Kind 11 is the only branch that uses scopedActivityViewModel; NetworkInterceptor
                // is an import alias for GiveAwardViewModel, so this resolves the same class as
                // kinds 12–22 through a different entry point.
                DeviceConfig.scopedActivityViewModel(activity, activity.viewModelFactory, NetworkInterceptor::class) as Any
            }
            // Kinds 12 through 22 all go to createViewModel, which must see the same kind to
            // choose the matching owner class.
            12 -> createViewModel()
            13 -> createViewModel()
            14 -> createViewModel()
            15 -> createViewModel()
            16 -> createViewModel()
            17 -> createViewModel()
            18 -> createViewModel()
            19 -> createViewModel()
            20 -> createViewModel()
            21 -> createViewModel()
            22 -> createViewModel()
            23 -> {
                // BooleanResult is an import alias for AutoCompleteSearchViewModel, not a boolean
                // type.
                DeviceConfig.resolveViewModel(
                    owner as AutoCompleteSearchFragment,
                    RepositoryViewModelFactory("auto_complete_search", 0),
                    BooleanResult::class
                ) as Any
            }
            // Worked example: kind 25 reaches createContentViewModel, matches neither 2 nor 24,
            // and so casts owner to DynamicLinksTileShowAllFragment under the key
            // "content_view_model".
            24 -> createContentViewModel()
            25 -> createContentViewModel()
            // Kinds 26 and 27 both resolve HireCelebrationViewModel, an alias of
            // ShowAllHireViewModel; the helper picks the owner class by kind.
            26 -> createHireCelebrationViewModel()
            27 -> createHireCelebrationViewModel()
            28 -> {
                DeviceConfig.resolveViewModel(
                    owner as PageCategoryShowAllFragment,
                    RepositoryViewModelFactory("page_category_view_model", 0),
                    PageCategoryViewModel::class
                ) as Any
            }
            else -> {
                // Reached for kind 29 and any other unmatched value; AwardRepository is an import
                // alias for PageListingViewModel, resolved under the key
                // "page_listing_view_model".
                DeviceConfig.resolveViewModel(
                    owner as PageListingFragment,
                    RepositoryViewModelFactory("page_listing_view_model", 0),
                    AwardRepository::class
                ) as Any
            }
        }
    }

    /**
     * Called from invoke only for kinds 12–22, so the else branch serves kind 22; any other kind
     * reaching it would cast owner to RecognizeWithAwardShowAllFragment. Each branch uses the
     * owner's own viewModelFactory and chooses activityViewModel, sharedViewModel or
     * fragmentViewModel per screen.
     */
    fun createViewModel(): GiveAwardViewModel {
        return when (kind) {
            12 -> {
                val activity = owner as RecognitionShowAllActivity
                // Kind 12 is the only branch in this helper whose owner is an activity.
                DeviceConfig.activityViewModel(activity, activity.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            13 -> {
                val fragment = owner as PersonalizeAwardFragment
                // Kinds 13, 16, 17 and 18 go through sharedViewModel; kinds 14, 15 and 19–22 go
                // through fragmentViewModel.
                DeviceConfig.sharedViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            14 -> {
                val fragment = owner as DraleLorActivityFragment
                DeviceConfig.fragmentViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            15 -> {
                val fragment = owner as DraleLorDashboardFragment
                DeviceConfig.fragmentViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            16 -> {
                val fragment = owner as DraleLorDetailsFragment
                DeviceConfig.sharedViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            17 -> {
                val fragment = owner as DraleLorNominationsFragment
                DeviceConfig.sharedViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            18 -> {
                val fragment = owner as DelegateNominatedAwardFragment
                DeviceConfig.sharedViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            19 -> {
                val fragment = owner as ManageAwardListShowAllFragment
                DeviceConfig.fragmentViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            20 -> {
                val fragment = owner as NominationColleagueShowAllFragment
                DeviceConfig.fragmentViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            21 -> {
                val fragment = owner as RecognizeColleaguesShowAllFragment
                DeviceConfig.fragmentViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
            else -> {
                val fragment = owner as RecognizeWithAwardShowAllFragment
                DeviceConfig.fragmentViewModel(fragment, fragment.viewModelFactory, GiveAwardViewModel::class) as GiveAwardViewModel
            }
        }
    }

    /**
     * Called for kinds 2, 24 and 25; all three use the key "content_view_model" and the
     * ContentListViewModel class, aliased as TimelineConstants, and differ only in the owner cast,
     * with the else branch serving kind 25.
     */
    fun createContentViewModel(): TimelineConstants {
        return when (kind) {
            2 -> {
                DeviceConfig.resolveViewModel(
                    owner as OnboardingContentFragment,
                    RepositoryViewModelFactory("content_view_model", 0),
                    TimelineConstants::class
                ) as TimelineConstants
            }
            24 -> {
                DeviceConfig.resolveViewModel(
                    owner as ContentFragment,
                    RepositoryViewModelFactory("content_view_model", 0),
                    TimelineConstants::class
                ) as TimelineConstants
            }
            else -> {
                DeviceConfig.resolveViewModel(
                    owner as DynamicLinksTileShowAllFragment,
                    RepositoryViewModelFactory("content_view_model", 0),
                    TimelineConstants::class
                ) as TimelineConstants
            }
        }
    }

    /**
     * Called for kinds 26 and 27; both use the key "show_all_hire_celebration", and the else
     * branch serves kind 27 with a HireAndCelebrationFragment owner.
     */
    fun createHireCelebrationViewModel(): HireCelebrationViewModel {
        return when (kind) {
            26 -> {
                DeviceConfig.resolveViewModel(
                    owner as DynamicPeopleTilesShowAllFragment,
                    RepositoryViewModelFactory("show_all_hire_celebration", 0),
                    HireCelebrationViewModel::class
                ) as HireCelebrationViewModel
            }
            else -> {
                DeviceConfig.resolveViewModel(
                    owner as HireAndCelebrationFragment,
                    RepositoryViewModelFactory("show_all_hire_celebration", 0),
                    HireCelebrationViewModel::class
                ) as HireCelebrationViewModel
            }
        }
    }
}
