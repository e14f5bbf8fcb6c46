package scopes

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** A lifecycle owner's coroutine scope, for screens that collect their view model's flows while started. */
class LifecycleScopes(val scope: LifecycleCoroutineScope) {
    /** Runs [block] once the owner is started, suspending it while stopped; it ends with the owner. */
    fun a(block: suspend (CoroutineScope) -> Unit): Job = scope.launchWhenStarted { block(this) }

    companion object {
        @JvmStatic
        fun of(owner: LifecycleOwner): LifecycleScopes = LifecycleScopes(owner.lifecycleScope)
    }
}
