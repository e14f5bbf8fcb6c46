package app.search2

import androidx.lifecycle.i0_2
import app.helpers.AppUtils
import app.ui.QueuedLiveData
import viewmodel.BaseViewModel
import repository.ApiRepository
import kotlinx.coroutines.g0_2

/** Fetch+retry state holder. */
class SearchViewModel(
    val repo: ApiRepository,
) : BaseViewModel(null) {
    /**
     * Retries left after a token error, decremented by the collector.
     */
    var retryCount = 0
    val tokenState: QueuedLiveData<String?> = QueuedLiveData()
    val successState: QueuedLiveData<Boolean> = QueuedLiveData()
    val failureState: i0_2<Boolean?> = i0_2()

    var email: String = ""

    companion object {
        /**
         * Blocks the caller until refreshToken returns. The collector's retry passes page 0, which
         * resets retryCount to 0.
         */
        fun fetchPage(vm: SearchViewModel, page: Int): String? {
            return AppUtils.runBlockingEventLoop(g0_2.b) {
                SearchRefresher(vm, false, page).refreshToken()
            }
        }
    }
}
