/*
 * Hosts a pulse survey. onCreate reads the launch extras and picks one of three starts: an offline
 * error, a survey-instance load on the IO dispatcher, or the survey listing. It then reacts to the
 * view model's LiveData by swapping in the completion fragment or by handing loaded data and
 * errors to a status callback. Back presses go through a dispatcher callback that asks for
 * confirmation mid-survey and otherwise exits. Dialog answers return through the
 * CallBackDialogUtil methods.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.feed.hide
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.i10.LocaleActivity
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.zeus.utils.DialogUtil.CallBackDialogUtil
import eo.DaggerSurveyComponent
import g8.Factory
import com.oblalin.aurora.survey.ui.SurveyStatus.*
import app.core.FloatPropertyStore
import app.core.ToggleFlags
import survey.SurveyViewModel
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import ko.ActivityPulseSurveyBinding
import kotlinx.coroutines.Dispatchers
import l2.scope
import m5.changeFragment
import app.helpers.AppUtils
import app.dialogs.PostDialogHelper
import network.NetworkUtils
import go.survey.SurveyStatusCallback

class PulseSurveyActivity : LocaleActivity(), CallBackDialogUtil {

    /**
     * Filled by the component injection in init. The lazy viewModel needs it, so the view model
     * must not be read before construction finishes.
     */
    @Inject
    lateinit var factory: Factory

    lateinit var binding: ActivityPulseSurveyBinding

    val dialogUtils = PostDialogHelper()

    lateinit var extraText: String
    /**
     * Set in onCreate from the "coming_form" extra, or to an empty string when that extra is
     * missing.
     */
    lateinit var comeFrom: String

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Injection runs during construction, before onCreate, so factory is already set when onCreate
     * first touches viewModel.
     */
    init {
        val component = DaggerSurveyComponent.builder().build()
        component.inject(this)
    }


    var pendingData = hashMapOf<Any, Any>()

    /**
     * Created on first access. ViewModelProvider hands this activity the same instance again after
     * a configuration change.
     */
    val viewModel by lazy {
        ViewModelProvider(this, factory).get(SurveyViewModel::class.java)
    }


    /**
     * Only the "discard" action, which the back-press exit dialog passes, exits; any other action
     * or null is ignored.
     */
    override fun canceled(action: String?) {
        when (action) {
            "discard" -> (exitSurvey())
        }
    }

    override fun ok(action: String?) {
    }


    override fun attachFiles() {
    }

    override fun startCameraIntent() {
    }

    override fun startCameraVideoIntent() {
    }

    override fun selectPhotosVideo() {
    }

    override fun selectFromPhotos() {
    }

    override fun postFromDialogCallback() {
    }

    /**
     * Hides both skeleton placeholders, then shows SurveyCompleteFragment, which receives the
     * response under the "surveyErrorResponse" key. Success, already-answered, API-failure and
     * offline results all end here.
     */
    fun showSurveyComplete(surveyStatusResponse: SurveyStatusResponse) {

        binding.surveySkeleton.skeletonLayoutHome.hide()
        binding.surveyQuestionSkeleton.skeletonLayoutQuestion.hide()
        val surveyCompleteFragment = SurveyCompleteFragment()
        val bundle = Bundle()
        bundle.putParcelable("surveyErrorResponse", surveyStatusResponse)
        surveyCompleteFragment.arguments = bundle
        changeFragment(surveyCompleteFragment, SurveyCompleteFragment::class.java.simpleName)
    }


    /**
     * Both branches finish. A "deeplink" trigger first publishes ToggleFlags with checked set to
     * true on the shared store, and the cast requires that store's values to be a PublishSubject.
     */
    fun exitSurvey() {
        if (viewModel.surveyTrigger == "deeplink") {
            val modifyFlags = ToggleFlags().apply { checked = true }
            (FloatPropertyStore.getInstance().values as PublishSubject<Any>).onNext(modifyFlags)
            finish()
        } else {
            finish()
        }
    }
    /**
     * Enabled from creation, so it replaces the default back handling until it turns itself off.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val backStackEntryCount = supportFragmentManager.backStackEntryCount
            // The survey's end (thanks, already answered, error) leaves the survey whatever lies below it.
            if (backStackEntryCount >= 1 && supportFragmentManager.findFragmentById(R.id.fragment_container) !is SurveyCompleteFragment) {
                // While the listing fragment is in the manager, the press is consumed and nothing
                // happens.
                val surveyFragment =
                    supportFragmentManager.findFragmentByTag(SurveyListingFragment::class.java.simpleName)
                if (surveyFragment != null) return
                // Mid-survey, back asks for confirmation; the dialog's "discard" action reaches
                // canceled, which exits.
                dialogUtils.showCustomDialogCallback(
                    getString(R.string.exit_survey),
                    getString(R.string.exit_srvey_msg),
                    getString(R.string.ques_cancel),
                    getString(R.string.btn_yes), "discard",
                    null,
                    DEFAULT_CODE,
                    this@PulseSurveyActivity
                )
                return
            }
            // With an empty back stack, or with the completion screen showing, back exits.
            // Disabling the callback lets any later press fall through to the default handling.
            exitSurvey()
            isEnabled = false
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPulseSurveyBinding.inflate(layoutInflater)
        // The view model is assigned before setContentView so the layout's bindings have it from
        // the first frame.
        binding.viewModel = viewModel
        setContentView(binding.root)
        dialogUtils.callBackDialogUtil = this
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        // Read later by exitSurvey; an empty string when the extra is missing.
        viewModel.surveyTrigger = intent?.getStringExtra("mix_panel_source") ?: ""
        val cId = intent?.getStringExtra("contentId") ?: ""
        comeFrom = intent?.getStringExtra("coming_form") ?: ""
        // The network check comes first. For example, comeFrom "surveysListing" with no connection
        // shows the offline error and loads nothing.
        when {
            !NetworkUtils.isNetworkConnected() -> {
                viewModel.showTopBar.value = true
                viewModel.isErrorScreen.value = true
                showSurveyComplete(SurveyStatusResponse(null, "", Throwable("ERROR_INTERNETCONNECTION")))
            }
            // A launch from the listing shows the top bar with an empty title and loads the survey
            // instance for the given content id.
            AppUtils.isValidString(comeFrom) && comeFrom == "surveysListing" -> {
                viewModel.showTopBar.value = true
                viewModel.isErrorScreen.value = false
                AppUtils.launchCoroutine(viewModel.scope, Dispatchers.IO, block = {
                    viewModel.loadSurveyInstance(cId)
                })
                viewModel.toolBarTitle.value = ""
            }
            // The alert path shows the listing fragment with source "alert_bar" and starts no load
            // itself.
            comeFrom == "surveyAlerts" -> {
                viewModel.showTopBar.value = true
                viewModel.isErrorScreen.value = true
                viewModel.toolBarTitle.value = getString(R.string.adhoc_survey_title)
                val surveyListingFragment = SurveyListingFragment.newInstance("alert_bar", "PulseSurveyActivity")
                changeFragment(surveyListingFragment, SurveyListingFragment::class.java.simpleName)
            }
            else -> {
                viewModel.isErrorScreen.value = true
                AppUtils.launchCoroutine(viewModel.scope, Dispatchers.IO, block = {
                    viewModel.loadSurveyInstance(cId)
                })
            }
        }
        // Each status maps to one screen change. IDLE_STATE only logs while the response is
        // pending.
        viewModel.surveyStatusCallback.observe(this, Observer {
            when (it) {
                FAILURE -> showSurveyComplete(SurveyStatusResponse(error = Throwable(ERROR_API_FAILURE)))
                ALREADY_FILLED_RESPONSE -> showSurveyComplete(SurveyStatusResponse(adhocSurvey = true, surveyZeroMsg = ALREADY_FILLED))
                START_SURVEY -> viewModel.isSurveyAnswered.value = false
                SURVEY_COMPLETED -> showSurveyComplete(SurveyStatusResponse(endSurveyTitle = viewModel.siSurveyEntity?.endSurveyTitle))
                IDLE_STATE -> Log.d("Survey", "waiting for http response")
            }
        })

        // The loaded survey opens (or shows as closed); a failed load shows its error.
        viewModel.surveyData.observe(this, Observer {
            binding.surveySkeleton.skeletonLayoutHome.hide()
            // The data observer passes 0 to SurveyStatusCallback, and the error observer below
            // passes 1.
            SurveyStatusCallback(this, 0).invoke(it)
        })
        viewModel.surveyError.observe(this, Observer { SurveyStatusCallback(this, 1).invoke(it) })

        // The top bar is shown or hidden to match the LiveData, which starts with the value set in
        // the when block above.
        viewModel.showTopBarLiveData.observe(this, {
            if (it) {
                binding.includeTopBar.topBar.visibility = View.VISIBLE
            } else {
                binding.includeTopBar.topBar.visibility = View.GONE
            }
        })

        // The toolbar icon goes through the dispatcher, so it follows the same rules as the system
        // back press.
        binding.ivScLeftIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
