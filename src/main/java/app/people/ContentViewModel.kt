/*
 * Keeps the ContentRepository handed to BaseViewModel, typed as ApiRequest, with an untyped
 * LiveData and its own QueryParams instance.
 */
package app.people

import androidx.lifecycle.MutableLiveData
import app.remote.ApiRequest
import base.BaseViewModel
import app.repository.ContentRepository
import app.query.QueryParams

class ContentViewModel(baseRepository: ContentRepository) : BaseViewModel(baseRepository) {
    val repository: ApiRequest = baseRepository
    val liveData = MutableLiveData<Any>()
    val helper: QueryParams = QueryParams()
}
