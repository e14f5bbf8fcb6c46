/*
 * Base fragment that fills viewModelFactory by building an injection component in onCreate. It
 * registers an accessibility back-stack listener on the child fragment manager. It keeps a
 * pendingCache that is emptied whenever the view is destroyed. A helper refreshes the toolbar,
 * badge and status bar of a hosting Home_BaseActivity.
 */
package com.oblalin.aurora.zeus.utils

import android.os.Bundle
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import injection.ComponentBuilder as DaggerApiComponent
import viewmodel.ViewModelFactory as AppViewModelFactory
import app.feed.AccessibilityBackStackListener
import retrofit2.a_2
import app.settings.SettingsStore
import javax.inject.Inject

open class BaseFragment : BaseCommonFragment(), BaseFragmentInterface {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Keeps insertion order. clearCache runs from onDestroyView, so entries never outlive the
     * fragment's view.
     */
    @JvmField
    val pendingCache: LinkedHashMap<Any, Any> = LinkedHashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(AccessibilityBackStackListener(childFragmentManager))
        // Injection happens here, so viewModelFactory throws UninitializedPropertyAccessException
        // if it is read before super.onCreate of a subclass returns.
        val builder = DaggerApiComponent.builder()
        builder.networkModule = a_2()
        builder.build().inject(this)
    }

    /**
     * Does nothing when detached or hosted by another activity type. The drawer is closed only
     * when the flag is false.
     */
    fun updateActivityUi(dummyAlbumResponse: Boolean) {
        getContext()?.let {
            (context as? Home_BaseActivity)?.run {
                toolbarController.reset()
                setBadgeCount(SettingsStore.getNotificationCount())
                statusBarView?.let { view ->
                    view.setBackgroundColor(SettingsStore.getBrandColorValue())
                }

                refreshToolbar()

                if (!dummyAlbumResponse) {
                    closeDrawer()
                }
            }
        }
    }

    override fun clearCache() {
        pendingCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * Empty default; subclasses override it to reload their content.
     */
    override fun refeshScreen() {
    }

    fun showMessage(resId: Int) {
        context?.let { android.widget.Toast.makeText(it, resId, android.widget.Toast.LENGTH_SHORT).show() }
    }
}
