/*
 * Each function returns the view model of the given class from a ViewModelProvider built on an
 * owner and a factory. The owner's store hands back the instance it already holds for that class;
 * otherwise the factory creates one and the store keeps it. Only sharedViewModel swaps in the
 * fragment's activity as owner, so its model is shared across that activity's fragments. The
 * others scope to whatever owner the caller passes.
 */
package app.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/** Resolves a screen's view model through its factory: scoped to the screen itself, or shared through its activity. */
object DeviceConfig {
    @JvmStatic
    fun resolveViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        ViewModelProvider(owner, factory)[model.java]

    /**
     * Scoped to the owner passed in, and activity-wide only when the caller passes the activity
     * itself.
     */
    @JvmStatic
    fun activityViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        resolveViewModel(owner, factory, model)

    @JvmStatic
    fun scopedActivityViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        resolveViewModel(owner, factory, model)

    /**
     * The fragment is the owner, so each fragment gets its own instance.
     */
    @JvmStatic
    fun fragmentViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        resolveViewModel(fragment, factory, model)

    /** Shared with the other fragments of the same activity. */
    @JvmStatic
    fun sharedViewModel(fragment: Fragment, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        resolveViewModel(fragment.requireActivity(), factory, model)

    /** Scoped to the screen itself, as [resolveViewModel]. */
    @JvmStatic
    fun screenViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        resolveViewModel(owner, factory, model)

    @JvmStatic
    fun getViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        resolveViewModel(owner, factory, model)

    @JvmStatic
    fun obtainViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel =
        resolveViewModel(owner, factory, model)
}
