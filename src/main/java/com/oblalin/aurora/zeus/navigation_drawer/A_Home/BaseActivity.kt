package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.widget.TextView
import com.oblalin.aurora.zeus.HttpRequestActivity
import io.reactivex.disposables.CompositeDisposable

/** Base of the b2 screens: their subscriptions, ended with the screen, and the offline banner they place. */
open class BaseActivity : HttpRequestActivity() {
    val compositeDisposable = CompositeDisposable()

    /** The screen's offline banner (id textViewOfflineText), looked up by the screen on first use. */
    @JvmField
    var textViewOfflineText: TextView? = null

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
