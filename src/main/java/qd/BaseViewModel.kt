package qd

import androidx.lifecycle.MutableLiveData

/** A view model of a screen driven by navigator N: its loader's visibility, its loading state and its errors. */
open class BaseViewModel<N>(repository: Any?) : base.BaseViewModel(repository) {
    /** The loader's visibility (View.VISIBLE, View.GONE ...). */
    val loaderVisibilityLiveData = MutableLiveData<Int>()

    val loadingLiveData = MutableLiveData<Boolean>()

    /** An error for the screen: the error code in its message, the request kind, whether it fills the screen. */
    fun handleError(error: Throwable, type: Int, fullScreen: Boolean) = showError(error, type, fullScreen)
}
