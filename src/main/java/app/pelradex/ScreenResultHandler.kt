/*
 * Handles results for a ContentDetailViewModel, with variant choosing the kind: 0 a content detail
 * result, 1 a failure, 2 an event list, 3 an attendee list, any other value a ReasonResponse. Each
 * branch casts obj to the type it expects, so a handler built with the wrong variant for its
 * stream throws ClassCastException. Results reach the view model through postValue on its LiveData
 * and by clearing and refilling its lists in place. Branch 0 can start further Rx calls on the io
 * scheduler, observed on ui; their results go to ContentTokenCallback and SiteDetailHandler, and
 * their subscriptions are kept with addToDisposable.
 */
package app.pelradex

import android.content.Context
import android.view.View
import app.events.EventListResponse
import app.features.FeatureSettings
import app.util2.LocaleHelper as LocaleManager
import app.logging.LogLevel
import app.logging.ResponseMapper
import app.reasons.ReasonResponse
import app.responses.BodyResponse
import app.application.BaseApplication
import app.session.SessionPrefs.getCurrentUserTimeZone
import app.session.SessionPrefs.getUserTimezoneIso
import dateformat.DateFormatter as DialogBuilder
import app.utils.hasValue
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentListingItem
import com.oblalin.aurora.sfcore.model.KalturaResult
import java.io.PrintWriter
import java.io.StringWriter
import java.util.LinkedHashMap

class ScreenResultHandler(
    private val viewModel: ContentDetailViewModel,
    private val context: Context,
    private val variant: Int,
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (variant) {
            0 -> {
                // A null result, or any KalturaResult other than ContentListingItem, skips all the
                // handling below, but isDataLoaded is still cleared at the end.
                val output = obj as KalturaResult?
                if (output is ContentListingItem) {
                    var errorcode = 0
                    // The code is taken from which error text the message contains.
                    output.message?.let {
                        // The 404 text is checked first, so a message holding both texts gives
                        // 404; a null message leaves the code at 0.
                        if (it.contains(context.getString(R.string.error_404))) {
                            errorcode = 404
                            return@let it
                        } else if (it.contains(context.getString(R.string.error_403))) {
                            errorcode = 403
                            return@let it
                        }
                        it
                    }
                    // Status error is matched in any case; with code 0 the generic no-item text is
                    // shown with a null second argument.
                    if (output.status.equals("error", ignoreCase = true)) {
                        if (errorcode == 404) {
                            viewModel.showError(
                                context.getString(R.string.error_404),
                                context.getString(R.string.error_content_detail_not_found)
                            )
                        } else if (errorcode == 403) {
                            viewModel.showError(
                                context.getString(R.string.error_403),
                                context.getString(R.string.error_content_detail_not_found)
                            )
                        } else {
                            viewModel.showError(context.getString(R.string.common_no_list_item), null)
                        }
                    } else {
                        // A non-error status without a result is shown the same way as the generic
                        // error.
                        if (output.result == null) {
                            viewModel.showError(context.getString(R.string.common_no_list_item), null)
                        } else {
                            // htmlBody is stored before a path is chosen, and the failure branch
                            // later reads it to compute textAvailable.
                            viewModel.htmlBody = output.result!!.body
                            // A null video list makes ?. yield null, and null == false is false,
                            // so only a non-empty list with the feature enabled takes the inline
                            // video path.
                            if (FeatureSettings.getInstance().isDataEnabled() &&
                                output.result!!.listOfInlineVideos?.isNullOrEmpty() == false
                            ) {
                                // inlineVideos is replaced, not appended to; if it is null,
                                // nothing is copied.
                                output.result!!.listOfInlineVideos?.let { viewModel.inlineVideos?.run { clear(); addAll(it) } }
                                // ContentTokenCallback serves as both the success handler (variant
                                // 0) and the error handler (variant 1); the details are not bound
                                // here on this path.
                                viewModel.addToDisposable(viewModel.repository.fetchInlineVideos()
                                    .subscribeOn(viewModel.schedulerProvider.io())
                                    .observeOn(viewModel.schedulerProvider.ui())
                                    .subscribe(
                                        ContentTokenCallback(viewModel, output.result, context, 0),
                                        ContentTokenCallback(viewModel, output.result, context, 1)
                                    ))
                            } else {
                                // Without inline videos the details are bound at once and the
                                // result is posted to dialogState.
                                viewModel.albumMode = true
                                viewModel.bindContentDetails(output.result, context)
                                viewModel.dialogState.run { postValue(output.result) }
                            }
                            // The site lookup runs after either path and is skipped while
                            // isRsvpPending is true; its request map holds the single key siteId.
                            output.result!!.site?.let {
                                if (!viewModel.isRsvpPending) {
                                    val siteId = it.siteId
                                    val siteRequest: MutableMap<String, Any> = LinkedHashMap()
                                    siteRequest["siteId"] = siteId
                                    var call =
                                        viewModel.repository.restInterface.getSiteDetailNewAPI(siteRequest)
                                    call = call.subscribeOn(viewModel.schedulerProvider.io())
                                    call = call.observeOn(viewModel.schedulerProvider.ui())
                                    viewModel.addToDisposable(call.subscribe(SiteDetailHandler(viewModel, 0), ErrorConsumer))
                                }
                            }
                        }
                    }
                }
                // Cleared whether or not the result matched ContentListingItem.
                viewModel.isDataLoaded =  false
            }
            1 -> {
                val output = obj as Throwable
                viewModel.isDataLoaded =  false
                viewModel.isRefreshing.postValue(false)
                // Taken before handleError, so it reflects any body stored by an earlier content
                // result.
                val textAvailable = viewModel.htmlBody.hasValue()
                viewModel.albumVisibility.run { postValue(View.GONE) }
                viewModel.contentVisibility.run { postValue(View.GONE) }
                viewModel.handleError(context, output, textAvailable)
                val db = BaseApplication.instance.database
                // The error is logged only when a database exists and its AppErrorLog flag is
                // enabled.
                if (db != null && db.isEnabled("AppErrorLog")) {
                    val errors = StringWriter()
                    output.printStackTrace(PrintWriter(errors))
                    val stackTraceString = errors.toString()
                    // The line, method and file come from frame 3 of the current thread's stack,
                    // not from the Throwable, whose own trace is passed in as text.
                    val traceElement = Thread.currentThread().stackTrace[3]
                    ResponseMapper.log(traceElement.lineNumber, traceElement.methodName, traceElement.fileName, LogLevel.Error, "AppError", stackTraceString)
                }
            }
            2 -> {
                val output = obj as KalturaResult?
                if (output is EventListResponse) {
                    val eventItems = viewModel.eventItems
                    // eventItems is cleared in every case, and posted when any items arrive.
                    eventItems.clear()
                    // An empty or null list leaves eventItems empty but posts neither
                    // eventsVisibility nor eventListLive, so observers keep their last values.
                    val listOfItem = output.result?.listOfItem
                    if (!listOfItem.isNullOrEmpty()) {
                        viewModel.eventsVisibility.postValue(0)
                        // Without a user time zone ISO value, the items are copied unchanged.
                        if (getUserTimezoneIso().hasValue()) {
                            val dateHelper = DialogBuilder(0)
                            for (item in listOfItem) {
                                // Converts event times into the current user's time zone
                                if (item.timezoneIso.hasValue() && item.type.equals("event", ignoreCase = true)) {
                                    // Only items of type event that have their own time zone ISO
                                    // value get standardizedEvent; every item is added either way.
                                    item.standardizedEvent = dateHelper.standardizeEvent(
                                        item.timezoneIso,
                                        context,
                                        0,
                                        item.timezoneName,
                                        item.timezoneOffset.toLong(),
                                        item.startsAt,
                                        item.endsAt,
                                        item.isAllDay,
                                        item.isMultiDay,
                                        LocaleManager.getLocale(BaseApplication.instance),
                                        getCurrentUserTimeZone().toLong()
                                    )
                                }
                                eventItems.add(item)
                            }
                        } else {
                            eventItems.addAll(listOfItem)
                        }
                        // Observers receive the view model's own list object, which the next
                        // result clears and refills.
                        viewModel.eventListLive.postValue(eventItems)
                    }
                }
            }
            3 -> {
                val result = obj as BodyResponse?
                val ovr = viewModel.attendees
                val chatList = viewModel.attendeeList
                // A null result, a null list or an empty list all clear chatList and post it
                // empty.
                if (result?.result?.listOfItems != null && result.result!!.listOfItems!!.isNotEmpty()) {
                    result.result!!.listOfItems?.let {
                        chatList.clear()
                        chatList.addAll(it)
                        // attendees receives the same list object each time, not a copy.
                        ovr.run { postValue(chatList) }
                    }
                } else {
                    chatList.clear()
                    ovr.run { postValue(chatList) }
                }
                viewModel.isDataLoaded =  false
            }
            else -> {
                // The cast here is non-null, so a null obj throws; an error status leaves every
                // field unchanged.
                val result = obj as ReasonResponse
                if (!result.status.equals("error", ignoreCase = true)) {
                    result.result?.let {
                        // Only the first item is read; its user's image and name are posted only
                        // when a user is present, while the reason and formatted date are posted
                        // regardless.
                        it.listOfItems?.run {
                            get(0)?.let { item ->
                                item.user?.let { user ->
                                    viewModel.linkVisible.postValue(user.img)
                                    viewModel.rejectedByName.run { postValue(user.name) }
                                }
                                viewModel.headerText.postValue(item.reason)
                                viewModel.mediaCaption.run { postValue(DialogBuilder(0).formatDate(context, item.createdAt!!, "", false)) }
                            }
                        }
                    }
                }
            }
        }
    }
}
