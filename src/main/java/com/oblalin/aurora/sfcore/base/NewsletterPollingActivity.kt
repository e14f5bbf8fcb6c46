/*
 * Loads newsletter data through a view model built by RepositoryViewModelFactory, and keeps one
 * app-wide subscription that reloads newsletter actions whenever the tertiary observable emits.
 * The NewsletterManager.initialized flag decides which instance holds that subscription, and only
 * that instance releases it and resets the flag in onDestroy.
 */
package com.oblalin.aurora.sfcore.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import app.util2.AppUiHelper
import globals.NewsletterManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newsletter.NewsLetterViewModel as NewsletterViewModel
import app.viewmodel.RepositoryViewModelFactory

abstract class NewsletterPollingActivity : BasePermissionActivity() {
    private val mViewModel by lazy {
        ViewModelProvider(this, RepositoryViewModelFactory("news_letter", 0))[NewsletterViewModel::class.java]
    }

    private var disposeTertiary: (() -> Unit)? = null

    fun newDeeplinkFlowRecieved(
            result: Bundle?

    ) {
        // The lazy view model is resolved here on the caller's thread, because
        // ViewModelProvider.get is meant for the main thread. The GlobalScope jobs keep running
        // after the activity is destroyed. A null bundle, or one without a newsletterId string,
        // triggers only the load.
        val viewModel = mViewModel
        GlobalScope.launch(Dispatchers.IO) {
            viewModel.loadNewsletter()
        }
        if (result?.getString("newsletterId") != null) {
            GlobalScope.launch(Dispatchers.IO) {
                viewModel.markDeeplinkedNewsletterAsViewed(result)
            }
        }

        if (result?.getString("newsletterId") != null)
            NewsletterManager.onNewsletterDeeplink()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is set before subscribing, so only one instance subscribes at a time. The
        // subscription is released and the flag cleared when that instance is destroyed.
        if (NewsletterManager.initialized.not()) {
            NewsletterManager.initialized = true
            // If there is no tertiary instance or observable, subscription is null, but the flag
            // and the cleanup lambda are still set, so onDestroy still resets the flag.
            val subscription = AppUiHelper.getTertiaryInstance()?.observable?.subscribe {
                mViewModel.loadNewsletterActionOnTertiary()
            }
            disposeTertiary = { subscription?.dispose() }
        }
    }

    override fun onDestroy() {
        disposeTertiary?.let {
            it()
            disposeTertiary = null
            NewsletterManager.initialized = false
        }
        super.onDestroy()
    }
}
