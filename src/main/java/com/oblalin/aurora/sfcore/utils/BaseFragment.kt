package com.oblalin.aurora.sfcore.utils

import android.os.Bundle
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import injection.ComponentBuilder as DaggerNetworkComponent
import viewmodel.ViewModelFactory as AppViewModelFactory
import javax.inject.Inject
import di.AppModule as NetworkModule
import scopes.ViewModelScopes
import session.SessionManager

open class BaseFragment : BaseCommonFragment() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * The child fragment manager is registered before injection. viewModelFactory can only be used
     * once this method has run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewModelScopes.setupChildFragmentManager(childFragmentManager)
        DaggerNetworkComponent.builder()
            .networkModule(NetworkModule())
            .build()
            .inject(this)
    }

    /**
     * Does nothing unless the fragment is attached to a Home_BaseActivity. In maintenance mode the
     * bottom bar is left as it is.
     */
    fun updateHomeChrome(isMaintenanceMode: Boolean) {
        val activity = (context as? Home_BaseActivity)
        activity?.let { act ->
            act.toolbarController.reset()
            act.applyHeaderTheme(SessionManager.getHeaderTheme())
            act.headerView?.setBackgroundColor(SessionManager.getHeaderColor())
            act.refreshHeader()
            if (!isMaintenanceMode) {
                act.updateBottomBar()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Whether the attachment option [itemType] may start now. The host asks for the permission it
     * needs and starts the option through [callback] once granted (at once when it already is), so
     * the caller never starts it itself.
     */
    fun hasPermission(itemType: Int, callback: IAttachmentDialogCallback): Boolean {
        (activity as? BasePermissionActivity)?.checkForPermission(itemType, callback)
        return false
    }

    /**
     * Shows a list screen's error: with nothing listed ([position] 0) in its empty-state views,
     * otherwise as a message. ERROR_INTERNETCONNECTION is the missing connection.
     */
    fun showError(error: Throwable, position: Int, noDataLayout: android.view.View?, titleView: android.widget.TextView?,
                  messageView: android.widget.TextView?) {
        val context = context ?: return
        val offline = error.message == "ERROR_INTERNETCONNECTION"
        val message = if (offline) context.getString(com.simpplr.cb.softbanksbgi.R.string.internet_fail)
        else error.message?.takeUnless { it.startsWith("ERROR_") } ?: context.getString(com.simpplr.cb.softbanksbgi.R.string.common_error_message)
        if (position == 0 && noDataLayout != null) {
            noDataLayout.visibility = android.view.View.VISIBLE
            titleView?.text = context.getString(if (offline) com.simpplr.cb.softbanksbgi.R.string.no_internet_connection else com.simpplr.cb.softbanksbgi.R.string.common_try_again)
            messageView?.text = message
            messageView?.visibility = android.view.View.VISIBLE
        } else {
            showError(message)
        }
    }

    /** The injected view-model factory, for screens that build their view models through it. */
    fun provideViewModelFactory(): AppViewModelFactory = viewModelFactory
}
