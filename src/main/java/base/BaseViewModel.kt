package base

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the view model's Rx subscriptions and disposes them when the view model is cleared.
 */
open class BaseViewModel(repository: Any?) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** A null subscription (a request that was not started) is skipped. */
    fun addToDisposable(disposable: Disposable?) {
        if (disposable != null) disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /** Cleared when a collector has delivered its list, so the screen stops its own refresh state. */
    val manualNotify = androidx.lifecycle.MutableLiveData<Boolean>()

    /** Whether the screen shows its loader. */
    val loaderState = androidx.lifecycle.MutableLiveData<Boolean>()

    /** Errors for the screen to show: the error, the request kind it ended and whether it fills the screen. */
    val errorEvents = androidx.lifecycle.MutableLiveData<Triple<Throwable, Int, Boolean>>()

    fun showError(error: Throwable, type: Int, fullScreen: Boolean) {
        errorEvents.value = Triple(error, type, fullScreen)
    }

    /** For view models that keep their repository themselves. */
    constructor() : this(null)

    /** List screens: whether rows show dividers, and whether pull-to-refresh is on. */
    val isShowDivider = androidx.lifecycle.MutableLiveData<Boolean>()
    val enableSwipeFlow = androidx.lifecycle.MutableLiveData<Boolean>()
}
