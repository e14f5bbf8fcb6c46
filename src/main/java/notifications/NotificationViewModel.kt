/*
 * Backs a notification feed screen by loading pages of notifications, the summary and read marks
 * through RxJava, and publishing results, errors, refresh state and view visibilities through
 * LiveData. loadNotifications resets paging state for a top insertion and adds a placeholder
 * loader row on refresh. It then subscribes NotificationOnSubscribe with flag 2, which calls the
 * list endpoint on the provider's io scheduler and delivers results on its ui scheduler. Results
 * go to NotificationListConsumer and LoadErrorConsumer, which both receive this view model.
 * setRefreshing and setFilter drive the empty and filter views from notificationList's size.
 */
package notifications

import android.content.Context
import android.view.View
import androidx.core.app.NotificationSummaryOnSubscribe
import androidx.lifecycle.MutableLiveData
import app.pelradex.SiteCallbacks
import app.callbacks2.SummaryResultConsumer
import app.home.NotificationListConsumer
import app.notification.model.NotificationItem
import base.BaseViewModel
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import handlers.LoadErrorConsumer
import helpers.StringUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callbacks.FunctionConsumer as IndexedConsumer
import com.google.firebase.iid.f0_2 as AppSchedulerProvider

/**
 * View model for Notification feed
 * @param notificationRepository : Repository which interacts with server APIs
 */
class NotificationViewModel(notificationRepository: NotificationRepository, scheduler: AppSchedulerProvider) : BaseViewModel(
    notificationRepository
) {
    //Variables declaration
    var filterApplied = false
    val notificationsLiveData = MutableLiveData<Any>()
    val filterLiveData = MutableLiveData<Any>()
    val errorLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()
    var unreadOnly = false
    /**
     * Holds NotificationItem rows and may also hold plain Any() placeholders that serve as the
     * loading row, hence the Any element type.
     */
    val notificationList = ArrayList<Any>()
    var pageCount = 0
    var totalCount = 0
    val refreshingLiveData = MutableLiveData<Boolean>()
    /**
     * -1 means no token; only values of 0 or more are sent, and only when the load is not inserted
     * at the top.
     */
    var nextPageToken = -1
    val repository = notificationRepository
    var hasMorePages = false
    val schedulerProvider: BaseSchedulerProvider = scheduler
    var selectedPosition = -1
    var refreshRequested = false
    var listReset = false
    var requestInFlight = false
    val insertedAtTopLiveData = MutableLiveData<Boolean>()
    val filterViewVisibility = MutableLiveData<Int>()
    val emptyViewVisibility = MutableLiveData<Int>()
    val filterKeyLiveData = MutableLiveData<String?>()
    val filterValueLiveData = MutableLiveData<String?>()

    //This method loads all notifications
    fun loadNotifications(context: Context, languageLocale: String, refresh: Boolean = false,
                          isInsertedAtTop: Boolean =false,
                          unreadOnly: Boolean = false, filterApplied: Boolean = false, showLoader: Boolean = false) {
        // A top insertion starts over: selection, listReset and the paging counters return to
        // their initial values, while nextPageToken is kept but left out of the request below.
        if (isInsertedAtTop) {
            selectedPosition = -1
            listReset = false
            pageCount = 0
            totalCount = 0
        }

        // A refresh that inserts at the top stops after that reset, so no request is sent and no
        // LiveData changes.
        if (refresh && isInsertedAtTop) {
            return
        }
        // This also recomputes the empty view, which becomes visible when the list is empty.
        setRefreshing(false)
        refreshRequested = refresh
        // insertedAtTopLiveData keeps its previous value while a filter is applied.
        if(!filterApplied) insertedAtTopLiveData.setValue(isInsertedAtTop)
        this.filterApplied = filterApplied
        this.unreadOnly = unreadOnly

        //Adding loader at the end if we are refreshing the data
        if (refresh) {
            // The placeholder is added only to a non-empty list whose element from elementFromEnd
            // is a NotificationItem, so an empty list gets no loader row.
            if ((notificationList.size > 0) && (StringUtils.elementFromEnd(notificationList, 1) is NotificationItem)
            ) {
                notificationList.add(Any())
                notificationsLiveData.setValue(notificationList)
            }
        }
        val params = LinkedHashMap<String, Any>()
        params["includeActioned"] = true
        // Example: nextPageToken 20 without a top insertion sends "20", while -1 or a top
        // insertion sends no token.
        if (nextPageToken > -1 && !isInsertedAtTop)
            params["nextPageToken"] = nextPageToken.toString()
        // 8 equals View.GONE, so the filter view is hidden on every load that reaches this point.
        filterViewVisibility.setValue(8)

        //Appending language locale to the request
        params["languageLocaleKey"] = languageLocale
        requestInFlight = true;

        // Flag 2 selects the notification list call in NotificationOnSubscribe, and the
        // subscription is handed to addToDisposable from BaseViewModel.
        addToDisposable(
            Observable.create(
                NotificationOnSubscribe(repository, params, 2)
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(IndexedConsumer(15, NotificationListConsumer(isInsertedAtTop, this, context, showLoader)),
                    IndexedConsumer(16, LoadErrorConsumer(this, context, refresh, 4))
                )
        )
    }

    //Loads the notification summary
    fun loadSummary(risingPosition: Int, context: Context) {
        // Unlike the other loads, this one uses Schedulers.io and the Android main thread directly
        // instead of schedulerProvider.
        addToDisposable(Observable.create(NotificationSummaryOnSubscribe(repository, 29))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(IndexedConsumer(18, SummaryResultConsumer(this, risingPosition, context, 1)),
                IndexedConsumer(19, SiteCallbacks.ERROR_HANDLER)
            ))
    }

    //Refersh Methods
    fun setRefreshing(refreshing: Boolean) {
        // Example: refreshing false with an empty list shows the empty view, while a non-empty
        // list or refreshing true hides it.
        emptyViewVisibility.setValue(if (!refreshing && notificationList.size == 0) View.VISIBLE else View.GONE)
        refreshingLiveData.setValue(refreshing)
    }

    //Sets the filter values when the list is empty
    fun setFilter(filterKey: String?, filterValue: String?) {
        // 0 equals View.VISIBLE; the filter view and refreshing state are shown only when the list
        // is empty, but the empty view is hidden in every case.
        if (notificationList.size == 0) {
            filterKeyLiveData.setValue(filterKey)
            filterValueLiveData.setValue(filterValue)
            filterViewVisibility.setValue(0)
            refreshingLiveData.setValue(true)
        }
        emptyViewVisibility.setValue(View.GONE)
    }

    /** Marks [item] read on the server; once taken, the list shows it read. */
    fun markAsRead(item: NotificationItem) {
        addToDisposable(
            Observable.create(NotificationOnSubscribe(repository, mapOf("id" to item.id.orEmpty()), 0))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ item.hasRead = true; notificationsLiveData.value = notificationList }, { errorLiveData.value = it })
        )
    }
}
