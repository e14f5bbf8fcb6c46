package com.oblalin.aurora.base

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.simpplr.cb.softbanksbgi.R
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

    /** The id of the request the screen waits on (AppUtils.getUniqueInt), so a late answer to an older one is told apart. */
    var uniqueId: Int = 0

    /** Tells the user why a request failed: no connection, or a general failure. */
    fun showNetworkFailError(error: Throwable?) {
        val message = if (error?.message == "ERROR_INTERNETCONNECTION") R.string.no_internet_connection else R.string.common_error_message
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
