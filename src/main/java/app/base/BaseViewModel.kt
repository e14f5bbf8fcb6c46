package app.base

import androidx.lifecycle.MutableLiveData

/** A view model whose screen shows a progress indicator until its content is ready. */
open class BaseViewModel(repository: Any?) : base.BaseViewModel(repository) {
    val progressVisible = MutableLiveData<Boolean>()
    val contentVisible = MutableLiveData<Boolean>()
}
