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
}
