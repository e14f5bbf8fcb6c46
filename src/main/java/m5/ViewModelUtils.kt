package m5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/** A view model of the owner's store, made by the given factory. */
object ViewModelUtils {
    @JvmStatic
    fun <T : ViewModel> createViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, type: KClass<T>): T =
        ViewModelProvider(owner, factory)[type.java]
}
