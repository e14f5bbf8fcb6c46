/*
 * Supplies saved state: saveState copies bundle c, adds each view model's bundle from the holder
 * that d builds on first read through x0_2 case 0, and then clears b.
 */
package androidx.lifecycle

import android.os.Bundle

import androidx.fragment.app.a0_2
import androidx.savedstate.SavedStateRegistry

import app.registry.StateRegistry

// Saves the state of every view model in the lazily created holder under its
// key, skipping empty states.
class y0_2(
    savedStateRegistry: StateRegistry,
    viewModelStoreOwner: a0_2
) : SavedStateRegistry.SavedStateProvider {

    @JvmField
    val a: StateRegistry = savedStateRegistry

    @JvmField
    val d: Lazy<Any> =
        lazy(
            x0_2(viewModelStoreOwner, 0)
        )

    @JvmField
    var c: Bundle? = null

    @JvmField
    var b: Boolean = false

    override fun saveState(): Bundle {
        val result = Bundle()
        // Entries from c are copied first, so a view model key equal to one of their keys
        // overwrites that entry.
        c?.let { result.putAll(it) }
        val viewModels = d.value as z0_2
        for ((key, viewModel) in viewModels.f.entries) {
            val state = viewModel.e.saveState()
            // The != check uses equals, which Bundle inherits from Object, so only the shared
            // EMPTY instance is skipped, not a newly created empty bundle.
            if (state != Bundle.EMPTY) {
                result.putBundle(key, state)
            }
        }
        b = false
        return result
    }
}
