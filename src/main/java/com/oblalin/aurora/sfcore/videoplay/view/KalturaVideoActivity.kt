/*
 * Plays a video in a full-screen WebView. onCreate reads the entry id and status from the intent,
 * configures the WebView and asks the view model for the player URL. It then observes that URL and
 * the error state through VideoObserver instances, and subscribes ActivityEventHandler to
 * ActionVisibilityListener's subject. Landscape on a screen that is not large hides
 * playerContainer. Each time the window regains focus, the activity goes immersive and
 * updateSafeInsets recomputes top margins from the display cutout.
 */
package com.oblalin.aurora.sfcore.videoplay.view

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import albumui.AlbumViewModel
import bindings.KalturaVideoBinding
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import app.core.ActionVisibilityListener
import handlers.ActivityEventHandler
import common.AppUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.dispatch2.IndexedConsumer as RxConsumer
import scopes.ViewModelScopes
import videoplayer.VideoChromeClient
import videoplayer.VideoClickListener
import videoplayer.VideoObserver
import app.viewmodel.RepositoryViewModelFactory
import web.AppWebViewClient

class KalturaVideoActivity : BaseActivity() {


    lateinit var binding: KalturaVideoBinding

    var gestureDetector: GestureDetector? = null

    var videoStatus:Int = DEFAULT_VIDEO_STATUS

    lateinit var viewModel: AlbumViewModel

    var disposable: CompositeDisposable = CompositeDisposable()

    val kalturaBaseUrl = "https:" + File.separator + File.separator + "cdnapisec.kaltura.com" + File.separator + "p"

    var entryId: String = ""

    override fun onConfigurationChanged(newConfig: Configuration) {
        val mCurrentOrientation: Int = resources.configuration.orientation
        // Landscape on a non-large screen, such as a rotated phone, hides the player; portrait or
        // a large screen shows it. super runs on both paths.
        if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!ViewModelScopes.isLargeScreen(resources)) {
                binding.playerContainer.visibility = View.GONE
                super.onConfigurationChanged(newConfig)
                return
            }
        }
        binding.playerContainer.visibility = View.VISIBLE
        super.onConfigurationChanged(newConfig)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.sf_activity_kaltura_video)
        // The extra keys are spelled ENTERY_ID and VIDEO_STAUS, and senders must match them.
        // Without them entryId stays empty and videoStatus stays 0, and a present but null
        // ENTERY_ID becomes the text "null" through toString().
        if(this.intent.hasExtra("ENTERY_ID")){
            entryId  = this.intent.getStringExtra("ENTERY_ID").toString()
        }

        if(this.intent.hasExtra("VIDEO_STAUS")){
            videoStatus  = this.intent.getIntExtra("VIDEO_STAUS",DEFAULT_VIDEO_STATUS)
        }



        viewModel = ViewModelProvider(
            this,
            RepositoryViewModelFactory("albumViewerRepository", 0)
        ).get(AlbumViewModel::class.java)
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = false
        binding.webView.settings.loadsImagesAutomatically = true

        binding.webView.webChromeClient = VideoChromeClient(this, 0)
        binding.webView.webViewClient = AppWebViewClient(this, 8)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.databaseEnabled = true
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.settings.allowFileAccess = true
        binding.webView.setOnClickListener(VideoClickListener(this, 2))


        // The URL is requested before kalturaUrl is observed; LiveData hands its latest value to a
        // new observer, so a value set in between still arrives.
        viewModel.loadKalturaUrl()

        viewModel.kalturaUrl.observe(this, VideoObserver(this, 0))

        viewModel.errorState.observe(this, VideoObserver(this, 1))

        binding.playerContainer.setOnClickListener(VideoClickListener(this, 0))

        // target must be a PublishSubject or this cast throws. The subscription goes into
        // compositeDisposable, not into this class's disposable field.
        val visibilityEvents: Observable<Any> =
            ActionVisibilityListener.getInstance().target as PublishSubject<Any>
        compositeDisposable.add(visibilityEvents.subscribe(RxConsumer(24, ActivityEventHandler(this, 7))))
    }

    /**
     * Replaces the loading and empty views with the error message and hides the toolbar.
     */
    fun showErrorState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.errorText.text = getString(R.string.error_something_went_wrong)
        binding.errorView.visibility = View.VISIBLE
        binding.toolbar.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val decorView: View = window.decorView
            // User interaction can clear these immersive flags, so they are set again whenever
            // focus returns, followed by a margin pass with false.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE
            updateSafeInsets(false)
        }
    }

    fun updateSafeInsets(mOfflineCustomToken: Boolean) {

        // Display cutouts exist from API 28. Before that, or while rootWindowInsets or the cutout
        // is null, no margin changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val insets = window.decorView.rootWindowInsets
            insets?.let {
                val cutout = insets.displayCutout
                cutout?.let {
                    val safeInset = cutout.safeInsetTop
                    var margin = safeInset
                    if (textViewOfflineText == null) {
                        textViewOfflineText = findViewById(R.id.textViewOfflineText)
                    }
                    val params = textViewOfflineText.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(0, safeInset, 0, 0)
                    textViewOfflineText.layoutParams = params

                    //If toast is showing use its visibility
                    if (mOfflineCustomToken) {
                        // With mOfflineCustomToken true, the offline text's visibility decides;
                        // otherwise the network state does. Either way, while that text is shown
                        // the player sits at the top.
                        if (textViewOfflineText.visibility == View.VISIBLE) {
                            margin = 0
                        }
                    } else {
                        // isNetworkAvailable() must not return null here, or !! throws.
                        if (AppUtils.isNetworkAvailable()!!.not()) {
                            margin = 0
                        }
                    }
                    // Example: with safeInsetTop 80, false passed and no network, the offline text
                    // gets top margin 80 and playerContainer 0; with a network, playerContainer
                    // gets 80.
                    val modalParams = binding.playerContainer.layoutParams as ViewGroup.MarginLayoutParams
                    modalParams.setMargins(0, margin, 0, 0)
                    binding.playerContainer.layoutParams = modalParams
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VIDEO_STATUS = 0
    }
}
