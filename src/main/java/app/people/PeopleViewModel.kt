package app.people

import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.ui.OnceLiveData
import app.repository.PeopleRepository

class PeopleViewModel(val repository: PeopleRepository) : BaseViewModel(null) {
    val cache = OnceLiveData<Any>()
    val contentLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val loadingLiveData = MutableLiveData<Any>()
    val followLiveData = MutableLiveData<Any>()
    /**
     * It is empty until set, and PeopleCollector reads it when collection starts, so set it before
     * launching.
     */
    var peopleId: String = ""
    var isLoading = false
}
