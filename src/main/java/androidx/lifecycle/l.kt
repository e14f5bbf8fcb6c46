package androidx.lifecycle

/**
 * Stand-in for lifecycle's saved-state support, under the name R8 gave it: the view model in an
 * owner's store that keeps the owner's saved-state handles by key.
 */
object l {
    class Handles : ViewModel() {
        @JvmField val f = LinkedHashMap<String, SavedStateHandle>()
    }

    @JvmStatic
    fun c(owner: ViewModelStoreOwner): Handles = ViewModelProvider(owner, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = Handles() as T
    })[Handles::class.java]
}
