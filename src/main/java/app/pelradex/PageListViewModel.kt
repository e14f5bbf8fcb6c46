/*
 * Turns one page response into either an error message or a growing list of items for observers.
 * The response message is first mapped to an HTTP code. The status then chooses between an error
 * path and a success path. On success, results are appended to listItems and nextPageToken is
 * updated. Because listItems is never cleared here, each successful call adds to the items already
 * shown.
 */
package app.pelradex

import android.content.Context
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import app.page.PageResponse
import com.google.firebase.iid.f0_2 as AppSchedulerProvider
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider

class PageListViewModel(
    private val pageRepository: AwarenessStore,
    scheduler: AppSchedulerProvider,
) : BaseViewModel(pageRepository) {

    private val scheduler: BaseSchedulerProvider = scheduler

    val items = MutableLiveData<Any?>()
    val loadState = MutableLiveData<Any?>()
    val errorMessage = MutableLiveData<Any?>()
    var reloading = false
    var errorListener: Any? = null

    /**
     * A value of -1 marks that there is no further page.
     */
    private var nextPageToken = 0
    private var isLoading = false
    private val listItems = ArrayList<Any>()

    fun handleResponse(pageResponse: PageResponse, context: Context) {
        val message = pageResponse.getMessage()
        // The message carries the HTTP code only when it matches the 404 or 403 text
        val httpCode = if (message == null) {
            0
        } else if (message.contains(context.getString(R.string.error_404))) {
            404
        } else if (message.contains(context.getString(R.string.error_403))) {
            403
        } else {
            0
        }
        // The status is compared without regard to case, so "ERROR" also takes this path.
        if (pageResponse.getStatus().equals("error", ignoreCase = true)) {
            if (httpCode == 404) {
                context.getString(R.string.error_404)
                // A 404 and a 403 post the same not-found message. Every other error posts the
                // no-items message.
                errorMessage.postValue(context.getString(R.string.error_content_detail_not_found))
            } else if (httpCode == 403) {
                context.getString(R.string.error_403)
                errorMessage.postValue(context.getString(R.string.error_content_detail_not_found))
            } else {
                errorMessage.postValue(context.getString(R.string.common_no_list_item))
            }
        } else {
            val result = pageResponse.getResult()
            if (result != null) {
                if (pageResponse.getResult() != null) {
                    val token = pageResponse.getResult()!!.getNextPageToken()
                    // A token of 0 or less becomes -1. For example, 20 stays 20, while 0 becomes
                    // -1.
                    nextPageToken = if (token > 0) token else -1
                } else {
                    nextPageToken = -1
                }

                listItems.addAll(result.getListOfItems())
                // items is given the same listItems instance each time. LiveData's setValue must
                // run on the main thread, unlike the postValue calls above.
                items.setValue(listItems)
            } else {
                // A success status with no result is shown as having no items.
                errorMessage.postValue(context.getString(R.string.common_no_list_item))
            }
        }
    }
}
