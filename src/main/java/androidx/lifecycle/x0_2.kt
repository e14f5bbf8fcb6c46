/*
 * Builds one object on demand from a target and a selector: the constructor stores the target Y
 * and the case number X, and invoke casts Y to the type that case expects and returns what it
 * makes from it. As a zero-argument Function0, an instance can be passed to lazy, as y0_2 does
 * with case 0, so the work runs only when the lazy value is first read. Most cases get a view
 * model by passing the screen, a factory and the view model class to DeviceConfig. invoke keeps no
 * state, so calling it again repeats the work.
 */
package androidx.lifecycle

import android.database.sqlite.SQLiteOpenHelper

import com.skydoves.balloon.Balloon
import com.oblalin.aurora.deeplink.DeepLinkHandlerActivity
import com.oblalin.aurora.recognition_hub.company_value.CompanyValueFragment
import com.oblalin.aurora.recognition_hub.expertise.ExpertiseListFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.AwardTypesFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.DorlaZaFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFiltersFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.recognition_hub.util.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.sfcore.aisera.AiseraFragment
import com.oblalin.aurora.sfcore.base.NewsletterPollingActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.contentdetail.util.BaseContentFragment
import com.oblalin.aurora.sfcore.coveo.CoveoSearchFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.GlobalSearchConfluenceFilesFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.people.GlobalSearchPeopleFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment
import com.oblalin.aurora.sfcore.launchpad.view.LaunchpadFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.loginflow.base.BaseLoginFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import com.oblalin.aurora.sfcore.navigation_drawer.apps.AppsFragment

import appsui.AppsViewModel
import app.pelradex.PelraDexViewModel
import app.config.DeviceConfig
import app.confluence.ConfluenceFilesViewModel
import app.content.ContentTracker
import app.corevalues.CoreDorlaZaViewModel
import app.dbref.DatabaseReference
import app.deeplink.DeepLinkViewModel
import app.expertise2.ExpertiseViewModel
import app.feed.AppUtils
import app.flow.FlowViewModel
import globalfile.GlobalFileBasicViewModel as GlobalFilesViewModel
import globalsearchpeople.GlobalSearchPeopleViewModel
import globalsearchquestion.GlobalSearchQuestionViewModel
import globalsearchtop.GlobalSearchTopViewModel
import launchpadui.LaunchPadViewModel as LaunchpadViewModel
import app.login.LoginViewModel
import newsletter.NewsLetterViewModel as NewsletterViewModel
import app.search2.SearchViewModel
import app.sqlite.DatabaseOpenHelper
import app.sqlite.OpenHelperConfig
import app.values.DorlaZaViewModel
import app.viewmodel.RepositoryViewModelFactory

import java.io.File

import kotlin.jvm.internal.Lambda

// Lazy initializer for view models, dialogs and helpers of several screens;
// [X] selects what is created from [Y].
class x0_2(
    @JvmField val Y: Any,
    @JvmField val X: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * If X and Y do not match, the cast fails with ClassCastException, so callers must pass the
     * type listed for their case. Any X outside 0 to 28, negatives included, falls through to the
     * AppsFragment case.
     */
    override fun invoke(): Any {
        return when (X) {
            // Case 0 passes the owner to l.c and returns its result unchanged; y0_2 casts that
            // result to z0_2 when it first reads its lazy field.
            0 -> l.c(Y as ViewModelStoreOwner)
            1 -> (Y as androidx.appcompat.view.menu.MenuPopupHelper).popup
            2 -> {
                val h = Y as OpenHelperConfig
                // The no-backup path is used only when a name is set and the config asks for it.
                // For example, the name "app.db" becomes the absolute path of app.db inside
                // getNoBackupFilesDir(). A null name or a false flag passes the name through
                // unchanged.
                val helper: SQLiteOpenHelper = if (h.name != null && h.useNoBackupDirectory) {
                    DatabaseOpenHelper(
                        h.context,
                        File(h.context.getNoBackupFilesDir(), h.name).getAbsolutePath(),
                        DatabaseReference(),
                        h.callback,
                        h.allowDataLoss
                    )
                } else {
                    DatabaseOpenHelper(
                        h.context,
                        h.name,
                        DatabaseReference(),
                        h.callback,
                        h.allowDataLoss
                    )
                }
                // This is set after construction on both branches, so the config's write-ahead
                // setting applies whichever path was chosen; each call builds a new helper with a
                // new DatabaseReference.
                helper.setWriteAheadLoggingEnabled(h.writeAheadLoggingEnabled)
                helper
            }
            // Cases 3 and 4 run only for their side effect, either calling the wrapped function or
            // dismissing the balloon's body window, and return Unit so that every branch still
            // yields Any.
            3 -> {
                (Y as Function0<*>).invoke()
                Unit
            }
            4 -> {
                (Y as Balloon).bodyWindow.dismiss()
                Unit
            }
            5 -> {
                val a = Y as DeepLinkHandlerActivity
                    // Unlike the other repository factories here, this one is built with 1 as its
                    // second argument; the key string and the number go straight to
                    // RepositoryViewModelFactory.
                    DeviceConfig.activityViewModel(a, RepositoryViewModelFactory("deepLinkRepository", 1), DeepLinkViewModel::class)
            }
            6 -> {
                val f = Y as CompanyValueFragment
                // Cases that use the screen's own viewModelFactory read that property when invoke
                // runs, not when this object is built, so the factory in place at the first lazy
                // read is the one used.
                DeviceConfig.fragmentViewModel(f, f.viewModelFactory, DorlaZaViewModel::class)
            }
            7 -> {
                val f = Y as ExpertiseListFragment
                DeviceConfig.fragmentViewModel(f, f.viewModelFactory, ExpertiseViewModel::class)
            }
            // Cases 8 to 10 call sharedViewModel, while cases 11 and 13 call fragmentViewModel for
            // the same FlowViewModel class, so the DeviceConfig call chosen in each case decides
            // which path supplies the view model.
            8 -> { val f = Y as AwardTypesFilterFragment; DeviceConfig.sharedViewModel(f, f.viewModelFactory, FlowViewModel::class) }
            9 -> { val f = Y as DorlaZaFilterFragment; DeviceConfig.sharedViewModel(f, f.viewModelFactory, FlowViewModel::class) }
            10 -> { val f = Y as ProfileAwardFiltersFragment; DeviceConfig.sharedViewModel(f, f.viewModelFactory, FlowViewModel::class) }
            11 -> { val f = Y as ProfileAwardFragment; DeviceConfig.fragmentViewModel(f, f.viewModelFactory, FlowViewModel::class) }
            12 -> { val a = Y as RecognitionBaseActivity; DeviceConfig.activityViewModel(a, a.viewModelFactory, FlowViewModel::class) }
            13 -> { val f = Y as RecognitionPeopleListBottomSheetDialog; DeviceConfig.fragmentViewModel(f, f.viewModelFactory, FlowViewModel::class) }
            14 -> { val f = Y as AiseraFragment; DeviceConfig.fragmentViewModel(f, f.viewModelFactory, SearchViewModel::class) }
            15 -> {
                val a = Y as NewsletterPollingActivity
                    DeviceConfig.activityViewModel(a, RepositoryViewModelFactory("news_letter", 0), NewsletterViewModel::class)
            }
            // This CompanyValueFragment is a different class from the one imported for case 6, and
            // it yields CoreDorlaZaViewModel instead of DorlaZaViewModel.
            16 -> { val f = Y as com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment; DeviceConfig.fragmentViewModel(f, f.viewModelFactory, CoreDorlaZaViewModel::class) }
            17 -> { val f = Y as PageDetailFragment; DeviceConfig.fragmentViewModel(f, f.viewModelFactory, ContentTracker::class) }
            18 -> {
                val f = Y as BaseContentFragment
                    DeviceConfig.fragmentViewModel(f, RepositoryViewModelFactory("awareness_check_view_model", 0), PelraDexViewModel::class)
            }
            19 -> { val f = Y as CoveoSearchFragment; DeviceConfig.fragmentViewModel(f, f.viewModelFactory, SearchViewModel::class) }
            // Cases 18 and 20 to 24 each build a new RepositoryViewModelFactory with their own key
            // on every call, rather than reusing a factory held by the screen.
            20 -> {
                val f = Y as GlobalSearchConfluenceFilesFragment
                    DeviceConfig.fragmentViewModel(f, RepositoryViewModelFactory("confluenceFileListing", 0), ConfluenceFilesViewModel::class)
            }
            21 -> {
                val f = Y as GlobalSearchFilesCommonFragment
                    DeviceConfig.fragmentViewModel(f, RepositoryViewModelFactory("global_file_view_model", 0), GlobalFilesViewModel::class)
            }
            22 -> {
                val f = Y as GlobalSearchPeopleFragment
                    DeviceConfig.fragmentViewModel(f, RepositoryViewModelFactory("global_search_people_repo", 0), GlobalSearchPeopleViewModel::class)
            }
            23 -> {
                val f = Y as GlobalSearchQuestionFragment
                    DeviceConfig.fragmentViewModel(f, RepositoryViewModelFactory("global_search_question_repo", 0), GlobalSearchQuestionViewModel::class)
            }
            24 -> {
                val f = Y as GlobalSearchTopFragment
                    DeviceConfig.fragmentViewModel(f, RepositoryViewModelFactory("global_search_top", 0), GlobalSearchTopViewModel::class)
            }
            25 -> { val f = Y as LaunchpadFragment; DeviceConfig.sharedViewModel(f, f.viewModelFactory, LaunchpadViewModel::class) }
            26 -> {
                val a = Y as LoginActivity
                    DeviceConfig.activityViewModel(a, RepositoryViewModelFactory("loginRepository", 0), LoginViewModel::class)
            }
            // Case 27 needs the fragment to be attached, because requireContext throws
            // IllegalStateException otherwise; it returns whatever AppUtils.createProgressDialog
            // makes from that context.
            27 -> AppUtils.createProgressDialog((Y as BaseLoginFragment).requireContext())
            28 -> {
                val a = Y as MaintenanceModeActivity
                    // This case uses the same "loginRepository" key and LoginViewModel as case 26,
                    // but goes through screenViewModel rather than activityViewModel.
                    DeviceConfig.screenViewModel(a, RepositoryViewModelFactory("loginRepository", 0), LoginViewModel::class)
            }
            else -> {
                // Reached for X of 29 or any other unmatched value, so a wrong selector shows up
                // here as a ClassCastException unless Y really is an AppsFragment.
                val f = Y as AppsFragment
                    DeviceConfig.fragmentViewModel(f, RepositoryViewModelFactory("apps_view_model", 0), AppsViewModel::class)
            }
        }
    }
}
