/*
 * Holds the search screen's retry counter, queued token and success values, failure flag and
 * cached e-mail. fetchPage runs a SearchRefresher through AppUtils.runBlockingEventLoop on the IO
 * dispatcher and returns the token it yields.
 */
package app.search2

import androidx.lifecycle.MutableLiveData
import app.helpers.AppUtils
import app.ui.QueuedLiveData
import base.BaseViewModel
import repository.ApiRepository
import kotlinx.coroutines.Dispatchers

/** Fetch+retry state holder. */
class SearchViewModel(
    val repo: ApiRepository,
) : BaseViewModel(null) {
    var retryCount = 0
    val tokenState: QueuedLiveData<String?> = QueuedLiveData()
    val successState: QueuedLiveData<Boolean> = QueuedLiveData()
    val failureState: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Empty means not yet resolved, and UserEmailLoader fills it.
     */
    var email: String = ""

    companion object {
        fun fetchPage(vm: SearchViewModel, page: Int): String? {
            return AppUtils.runBlockingEventLoop(Dispatchers.IO) {
                SearchRefresher(vm, false, page).refreshToken()
            }
        }
    }
}
