/*
 * Lets the user connect a social account before sharing, choosing the path from the "shareTo"
 * extra. Matching is case-insensitive. "facebook" builds an authorization URL and loads it into
 * the web view. "twitter" and "linkedin" create the connect-app view model and call its shareTo,
 * and "linkedin" also sets up a LinkedIn token view model. Every path, including an unmatched
 * value, then creates the save-app-token view model. Each view model comes from a
 * RepositoryViewModelFactory keyed by a repository name and is wired the same way: switchMap over
 * its loadListInput, observed with this activity as lifecycle owner.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider as f
import campaign.ObserverAdapter
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import app.dispatch.DispatchingCallback
import app.feed.AppUtils
import feed.TimelineConstants
import transforms.LiveDataTransformations as DrawableLoader
import session.SessionManager
import socialviewmodel.ConnectAppViewModel
import socialviewmodel.LinkedInViewModel
import socialviewmodel.SaveAppTokenViewModel
import socialviewmodel.TwitterAccessTokenViewModel as TokenStore
import app.viewmodel.RepositoryViewModelFactory
import web.ConnectWebClient

class ConnectAccountsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_share_webview)
        if (AppUtils.isTablet()) {
            AppUtils.setVisibleOnTablet(this, findViewById<View>(R.id.top_padding_tablet))
        }
        facebookLayout = findViewById(R.id.facebook_layout)
        twitterLayout = findViewById(R.id.twitter_layout)
        linkedinLayout = findViewById(R.id.linkedin_layout)

        webView = findViewById(R.id.webview)
        // The client is attached before any loadUrl call below, so it is in place for the first
        // page load.
        webView.webViewClient = ConnectWebClient(this, 5)

        // Both extras and the "shareTo" string are force-unwrapped, so a missing extra throws
        // here. If the value matches none of the three names, no panel visibility changes and only
        // the save-token view model below is set up.
        if (intent.extras!!.getString("shareTo")!!.equals("facebook", ignoreCase = true)) {
            isFacebookShared = true
            facebookLayout.visibility = View.VISIBLE
            twitterLayout.visibility = View.GONE
            linkedinLayout.visibility = View.GONE
            webView.visibility = View.GONE

            twitterLayout.visibility = View.GONE
            linkedinLayout.visibility = View.GONE
            facebookLayout.visibility = View.VISIBLE
            // The URL is the auth URL, then the session access token, then fixed query parameters;
            // the "shareUrl" extra is appended on the next line.
            var urlString = TimelineConstants.FACEBOOK_AUTH_URL + SessionManager.getAccessToken() + "&display=popup&redirect_uri=&";
            var shareActivityUrl = urlString + intent.extras!!.getString("shareUrl");
            webView.loadUrl(AppUtils.stripFileUrl(shareActivityUrl))
        } else if (intent.extras!!.getString("shareTo")!!.equals("twitter", ignoreCase = true)) {
            setupConnectAppViewModel()
            isTwitterShared = true
            facebookLayout.visibility = View.GONE
            twitterLayout.visibility = View.VISIBLE
            linkedinLayout.visibility = View.GONE
            webView.visibility = View.GONE
            connectAppViewModel?.shareTo("twitter")
        } else if (intent.extras!!.getString("shareTo")!!.equals("linkedin", ignoreCase = true)) {
            // JavaScript is enabled only on the LinkedIn path; the other paths leave the web
            // view's default settings.
            webView.settings.setJavaScriptEnabled(true)
            // This must run before shareTo below, because connectAppViewModel stays null until
            // then and the safe call would silently skip the request.
            setupConnectAppViewModel()
            isLinkedinShared = true
            facebookLayout.visibility = View.GONE
            twitterLayout.visibility = View.GONE
            linkedinLayout.visibility = View.VISIBLE
            webView.visibility = View.GONE
            connectAppViewModel?.shareTo("linkedin")
            val factory = RepositoryViewModelFactory("linkedinAccessTokenGetRepository", 0)
            // The view model is kept in the activity's viewModelStore, so a configuration change
            // returns the same instance rather than a new one.
            val viewModel = f(viewModelStore, factory).get(LinkedInViewModel::class.java) as LinkedInViewModel
            linkedinViewModel = viewModel
            linkedinObserver = ObserverAdapter(this, 1)
            val liveData = DrawableLoader.switchMap(viewModel.loadListInput, DispatchingCallback(viewModel, 23))
            // Observing with this activity as owner ties delivery of results to its lifecycle.
            liveData.observe(this, linkedinObserver)
        }
        // This runs after the branch for every shareTo value, so the save-token observer is always
        // registered.
        val factory = RepositoryViewModelFactory("saveAppTokenRepository", 0)
        val viewModel = f(viewModelStore, factory).get(SaveAppTokenViewModel::class.java) as SaveAppTokenViewModel
        saveAppTokenViewModel = viewModel
        saveAppTokenObserver = ObserverAdapter(this, 3)
        val liveData = DrawableLoader.switchMap(viewModel.loadListInput, DispatchingCallback(viewModel, 24))
        liveData.observe(this, saveAppTokenObserver)
    }

    lateinit var webView: WebView
    var connectAppViewModel: ConnectAppViewModel? = null
    var linkedinViewModel: LinkedInViewModel? = null
    lateinit var tokenStore: TokenStore
    var saveAppTokenViewModel: SaveAppTokenViewModel? = null
    lateinit var saveAppTokenObserver: ObserverAdapter
    lateinit var connectAppObserver: ObserverAdapter
    lateinit var linkedinObserver: ObserverAdapter
    lateinit var placeholderObserver: ObserverAdapter
    var shareTarget: String? = null
    var shareMessage: String? = null
    /**
     * At most one of these three flags becomes true per onCreate, matching the branch taken.
     */
    var isFacebookShared = false
    var isTwitterShared = false
    var isLinkedinShared = false
    lateinit var facebookLayout: RelativeLayout
    lateinit var twitterLayout: RelativeLayout
    lateinit var linkedinLayout: RelativeLayout

    /**
     * Called only from the Twitter and LinkedIn branches, and each time before shareTo; it assigns
     * both connectAppViewModel and connectAppObserver.
     */
    fun setupConnectAppViewModel() {
        val factory = RepositoryViewModelFactory("connectAppRepository", 0)
        val viewModel = f(viewModelStore, factory).get(ConnectAppViewModel::class.java) as ConnectAppViewModel
        connectAppViewModel = viewModel
        connectAppObserver = ObserverAdapter(this, 0)
        val liveData = DrawableLoader.switchMap(viewModel.loadListInput, DispatchingCallback(viewModel, 22))
        liveData.observe(this, connectAppObserver)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    companion object {
        const val DEFAULT_STATE = 0

    }
}
