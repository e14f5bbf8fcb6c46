/*
 * Passes the repository to BaseViewModel and exposes one untyped LiveData, visible only inside
 * this module.
 */
package app.people

import androidx.lifecycle.MutableLiveData
import app.remote.ApiRequest
import base.BaseViewModel

class QuickViewModel(baseRepository: ApiRequest, type: Int) : BaseViewModel(baseRepository) {
    internal var liveData = MutableLiveData<Any>()
}
