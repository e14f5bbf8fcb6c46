package com.oblalin.aurora.sfcore

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.oblalin.aurora.sfcore.base.ObserverActivity
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import injection.ComponentBuilder as DaggerNetworkComponent
import di.AppModule as NetworkModule

/** Base of the b1 screens past the newsletter and session observers: the injected REST interface and view-model factory. */
open class NetworkActivity : ObserverActivity() {
    @JvmField
    var restInterface: RestAPIInterface? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate, as the b2 NetworkActivity does, so subclasses find both set.
        DaggerNetworkComponent.builder().networkModule(NetworkModule()).build().inject(this)
        super.onCreate(savedInstanceState)
    }

    fun showShortSnackBar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }
}
