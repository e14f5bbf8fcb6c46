package com.oblalin.aurora.base

import androidx.appcompat.app.AppCompatActivity
import io.reactivex.disposables.CompositeDisposable
import network.NetworkUtils

/** Root of the screens before sign-in: tells whether the device is online and ends their subscriptions with them. */
open class NetworkActivity : AppCompatActivity() {
    val compositeDisposable = CompositeDisposable()

    val isConnected: Boolean
        get() = NetworkUtils.isNetworkAvailable()

    override fun onDestroy() {
        compositeDisposable.clear()
        super.onDestroy()
    }
}
