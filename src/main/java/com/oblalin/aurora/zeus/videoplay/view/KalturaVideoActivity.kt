/*
 * Full-screen video player that runs inside a WebView. onCreate reads an entry id and status from
 * the intent, configures the WebView and its clients, and asks the view model to load the video.
 * It then observes the URL and error streams and subscribes to a shared PublishSubject. Focus
 * changes reapply immersive flags and cutout margins. Configuration changes show or hide the close
 * button, and showError replaces the player with an error layout.
 */
package com.oblalin.aurora.zeus.videoplay.view

import album.AlbumViewerRepository as AlbumViewerViewModel
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.DisplayCutout
import android.view.GestureDetector
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import handlers.ActivityEventHandler as CommentSubscriber
import bindings.ActivityKalturaVideoBinding
import videoplayer.VideoChromeClient as KalturaChromeClient
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.BaseActivity
import common.AppUtils
import app.core.ActionVisibilityListener
import scopes.ViewModelScopes as ScreenUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import app.dispatch2.IndexedConsumer as ConsumerWrapper
import videoplayer.VideoClickListener
import videoplayer.VideoObserver
import app.viewmodel.RepositoryViewModelFactory
import web.AppWebViewClient as KalturaWebViewClient

class KalturaVideoActivity : BaseActivity() {
    lateinit var binding: ActivityKalturaVideoBinding
    @JvmField
    val baseUrl =
            "https:" + File.separator + File.separator + "cdnapisec.kaltura.com" + File.separator + "p"

    companion object {
        /**
         * Fallback for videoStatus when the intent has no status extra.
         */
        const val defaultFlag = 0
    }

    lateinit var gestureDetector: GestureDetector
    @JvmField
    var videoStatus: Int = defaultFlag
    lateinit var viewModel: AlbumViewerViewModel
    @JvmField
    var entryId: String = ""

    private val map: MutableMap<Any, Any> = mutableMapOf()
    private val disposables = CompositeDisposable()

    /**
     * The close button is hidden only in landscape on screens that are not large. Every other case
     * shows it, and super runs on both paths.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        val orientation: Int = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!ScreenUtils.isLargeScreen(resources)) {
                binding.closeButton.visibility = View.GONE
                super.onConfigurationChanged(newConfig)
                return
            }
        }
        binding.closeButton.visibility = View.VISIBLE
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewDataBinding: ViewDataBinding =
                DataBindingUtil.setContentView(this@KalturaVideoActivity, R.layout.activity_kaltura_video)
        binding = viewDataBinding as ActivityKalturaVideoBinding

        // Extra keys are matched exactly as spelled, so senders must use the same spelling. A null
        // string extra becomes the text "null" through toString.
        if (intent.hasExtra("ENTERY_ID"))
            entryId = intent.getStringExtra("ENTERY_ID").toString()

        if (intent.hasExtra("VIDEO_STAUS"))
            videoStatus = intent.getIntExtra("VIDEO_STAUS", defaultFlag)

        viewModel = ViewModelProvider(
                this, RepositoryViewModelFactory("albumViewerRepository", 2)
        ).get(AlbumViewerViewModel::class.java)
        // JavaScript cannot open windows on its own, and LOAD_NO_CACHE makes every load go to the
        // network. File access and database storage are enabled for the page.
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = false
        binding.webView.settings.loadsImagesAutomatically = true
        binding.webView.webChromeClient = KalturaChromeClient(this, 1)
        binding.webView.webViewClient = KalturaWebViewClient(this, 16)
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.settings.databaseEnabled = true
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false
        binding.webView.settings.allowFileAccess = true
        binding.webView.setOnClickListener(VideoClickListener(this, 1))

        // Loading starts before the observers attach. LiveData delivers its latest value on
        // observe, so an early result is still received.
        viewModel.loadVideo()
        viewModel.videoUrl.observe(this, VideoObserver(this, 0))
        viewModel.videoError.observe(this, VideoObserver(this, 1))

        binding.closeButton.setOnClickListener(VideoClickListener(this, 0))

        // The cast throws ClassCastException if the target is not a PublishSubject. The
        // subscription joins compositeDisposable so it can be released with the activity's other
        // subscriptions.
        val observable: Observable<*> = ActionVisibilityListener.getInstance().target as PublishSubject<*>
        val disposable = observable.subscribe(ConsumerWrapper(2, CommentSubscriber(this, 27)))
        compositeDisposable.add(disposable)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Immersive flags are reapplied every time the window regains focus, since the system
            // can clear them while focus is elsewhere.
            window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            or View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            or View.SYSTEM_UI_FLAG_IMMERSIVE
                            )
            // Passing false ties the close-button offset to network availability instead of the
            // banner's current visibility.
            applyCutoutMargins(false)
        }
    }

    /**
     * Acts only on API 28+ with a display cutout. The offline banner gets a top margin equal to
     * the safe inset. For example, with an inset of 80 the close button also gets 80, but gets 0
     * when the banner shows (or the network is down, when checkBannerVisibility is false).
     */
    fun applyCutoutMargins(checkBannerVisibility: Boolean) {
        var offlineBannerHeight = 0
        if (Build.VERSION.SDK_INT >= 28) {
            val rootView: View? = window.decorView
            if (rootView != null) {
                val displayCutout: DisplayCutout? =
                        rootView.getRootWindowInsets()?.getDisplayCutout()
                if (displayCutout != null) {
                    val topSafeInset: Int = displayCutout.getSafeInsetTop()
                    offlineBannerHeight = topSafeInset
                    // The banner view is looked up once and reused on later calls.
                    if (textViewOfflineText == null) {
                        textViewOfflineText = findViewById(R.id.textViewOfflineText)
                    }
                    val bannerMlp: ViewGroup.MarginLayoutParams =
                            textViewOfflineText!!.getLayoutParams() as ViewGroup.MarginLayoutParams
                    bannerMlp.setMargins(0, topSafeInset, 0, 0)
                    textViewOfflineText!!.setLayoutParams(bannerMlp)
                    if (if (checkBannerVisibility) textViewOfflineText!!.getVisibility() == View.VISIBLE else !(AppUtils.isNetworkAvailable())) {
                        offlineBannerHeight = 0
                    }
                    val buttonMlp: ViewGroup.MarginLayoutParams =
                            binding.closeButton.getLayoutParams() as ViewGroup.MarginLayoutParams
                    buttonMlp.setMargins(0, offlineBannerHeight, 0, 0)
                    binding.closeButton.setLayoutParams(buttonMlp)
                }
            }
        }
    }

    /**
     * Hides loading, content and the WebView container, then shows the error layout and icon with
     * the generic failure string.
     */
    fun showError() {
        binding.loadingView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
        binding.errorMessage.setText(this.getString(R.string.error_something_went_wrong))
        binding.errorLayout.setVisibility(View.VISIBLE)
        binding.webViewContainer.visibility = View.GONE
        binding.errorIcon.setVisibility(View.VISIBLE)
    }
}
