package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.oblalin.aurora.zeus.HttpRequestActivity
import io.reactivex.disposables.CompositeDisposable

/** Base of the b2 screens: their subscriptions, ended with the screen, the offline banner they place and their loading indicator. */
open class BaseActivity : HttpRequestActivity() {
    val compositeDisposable = CompositeDisposable()

    /** The screen's offline banner (id textViewOfflineText), looked up by the screen on first use. */
    @JvmField
    var textViewOfflineText: TextView? = null

    private var loadingView: ProgressBar? = null

    /** Shows or hides an indeterminate progress indicator centred over the screen. */
    fun showProgress(show: Boolean) {
        val view = loadingView ?: if (!show) return else ProgressBar(this).also {
            it.isIndeterminate = true
            findViewById<ViewGroup>(android.R.id.content).addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            loadingView = it
        }
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
