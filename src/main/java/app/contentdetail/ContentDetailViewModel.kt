/*
 * Backs the content detail screens for pages, blogs, albums and events. loadContentDetail requests
 * a content item, bindContent and bindEvent turn the result into the many LiveData and StateFlow
 * fields the views observe, and action methods handle must-read marking, RSVP answers, approval
 * and rejection, sentiment checks, translation and link taps. contentId, siteId, contentType and
 * isForApproval are set during load and bind and read by every later action, so a load must come
 * first. Several actions update the views before the server answers and undo the change in their
 * error handler. Each request subscribes on the io scheduler, observes on the ui scheduler and is
 * registered through addToDisposable.
 */
package app.contentdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.application.BaseApplication
import hp.RxBus
import cache.InlineImageCache
import com.google.gson.JsonObject
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailResult
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentFile
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineVideo
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.Organizer
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.Rsvp
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan.SharedSpanClickInterface
import common.CommonUtils
import dateformat.DateFormatter
import app.util.StringUtils as ErrorDialogs
import events.MustReadEvent
import fonts.FontCache
import handlers.ImageSubscriber
import kotlinx.coroutines.launch
import app.text.HtmlConverter as HtmlUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import links.LinkTarget
import app.util2.LocaleHelper as LocaleManager
import model.Attendee
import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import request.ApproveRejectRequest
import rx.RepositoryOnSubscribe
import app.session.SessionPrefs
import app.settings.SettingsStore
import viewmodel.ViewModelScopes
import textspans.LinkClickSpan
import ui.CloseDialogClickListener
import ui.RejectTextWatcher
import ui.TopicClickSpan
import utils.AppUtils
import utils.DialogClick
import app.feed.HtmlTagHandler
import app.feed.viewmodel.BaseShareViewModel

/**
 * Every REST call goes through pageRepository, and schedulerProvider supplies the io and ui
 * schedulers for each request. As a SharedSpanClickInterface, the class receives clicks on
 * shared-post spans through onSharedPostClick.
 */
class ContentDetailViewModel
    constructor(
        val pageRepository: PageRepository,
        val schedulerProvider: BaseSchedulerProvider,
    ) : BaseShareViewModel(pageRepository),
        SharedSpanClickInterface {
        // Only loadContentDetail sets this, to true, and nothing in the shown code sets it back.
        var isContentRequested = false
        // loadContentDetail sets this from its argument and bindContent clears it for published
        // content. It then decides whether the approval bar or the normal action bar is shown, and
        // sendRsvp's reload passes it back in.
        var isForApproval = false
        // Mirrors the fromMustRead flag of the last load. bindContent shows the must-read message
        // line only when it is true, and sendRsvp's reload passes it on.
        var showMustReadMessage = false
        var pendingFlag = false
        var detailState: ContentDetailState? = null
        var position = 0
        var selectedText: String? = null
        var isHandled = false
        // showError resets this to null, and bindContentDetails stores the bound page model in it.
        val contentDetail: MutableLiveData<Any> = MutableLiveData()
        val shareContent: MutableLiveData<Any> = MutableLiveData()
        val organizers: MutableLiveData<ArrayList<Organizer>> = MutableLiveData()
        val attendees: MutableLiveData<MutableList<Attendee>> = MutableLiveData()
        // updateAttendees publishes this same list object through attendees rather than a copy, so
        // the value attendees holds changes whenever this list does.
        val attendeeList = ArrayList<Attendee>()
        val sharedPostClick: MutableLiveData<LinkTarget> = MutableLiveData()
        val isErrorShown: MutableLiveData<Boolean> = MutableLiveData()
        val isContentLive: MutableLiveData<Boolean> = MutableLiveData()
        val brandColor: MutableLiveData<Int> = MutableLiveData()
        val organizersTitle: MutableLiveData<Spanned> = MutableLiveData()
        val attendingTitle: MutableLiveData<Spanned> = MutableLiveData()
        val isEventOver: MutableLiveData<Boolean> = MutableLiveData()
        val reloadState: MutableLiveData<Int> = MutableLiveData()
        // bindContent clears and refills this only when the content has at least one file.
        // attachedFiles exposes the same list under another name.
        val files = ArrayList<ContentFile>()
        val extraFiles = ArrayList<ContentFile>()
        val historyItems = ArrayList<Any>()
        // Holds at most the first three entries of files for the preview that previewFilesData
        // publishes. The 3 is only an initial capacity; bindContent's subList is what keeps the
        // limit.
        val previewFiles = ArrayList<ContentFile>(3)
        // Starts as the type given to loadContentDetail, then bindContent replaces it with the
        // server's type. The album, event and blog branches compare against this value.
        var contentType = ""
        // Set by loadContentDetail. The RSVP, must-read, approval, rejection-history, attendee and
        // favourite-event code all read it afterwards.
        var contentId = ""
        // Set by bindContent from the content's site, not by loadContentDetail. approveContent,
        // sendRsvp's reload and approveRejectRequest's fallback therefore use the site of the
        // bound content.
        var siteId = ""
        // embedInlineVideos parses this markup together with inlineVideos and writes its rewritten
        // result to bodyHtml, never back into this field.
        var htmlBody = ""
        // embedInlineVideos appends the entry id and two flashvars parameters to this base URL to
        // build each iframe src.
        var videoPlayerUrl = ""
        val inlineVideos = ArrayList<InlineVideo>()
        val headerVisibility = MutableLiveData<Int>()
        val bannerVisibility = MutableLiveData<Int>()
        val contentVisibility = MutableLiveData<Int>()
        val albumVisibility = MutableLiveData<Int>()
        val filesTitle = MutableLiveData<Spanned>()
        val title = MutableLiveData<String>()
        val footerVisibility = MutableLiveData<Int>()
        val shareVisibility = MutableLiveData<Int>()
        val isDetailLoaded = MutableLiveData<Boolean>()
        val hasRead = MutableLiveData<Boolean>()
        val followState = MutableLiveData<Boolean>()
        val subtitle = MutableLiveData<CharSequence>()
        val progressColor = MutableLiveData<Int>()
        val loaderVisibility = MutableLiveData<Int>()
        val statusText = MutableLiveData<String>()
        val eventState = MutableStateFlow<Any?>(null)
        val messageState = MutableStateFlow("")
        // checkSentiment sets this to true before it launches the sentiment flow.
        val loadingState = MutableStateFlow(false)
        val summaryText = MutableLiveData<Spanned>()

        // Kotlin runs init blocks and property initialisers in declaration order, so this runs
        // after the properties above and before those declared below. The built component then
        // injects its members into this instance.
        init {
            val builder = injection.ComponentBuilder.builder()
            builder.networkModule = retrofit2.a_2()
            val component = builder.build()
            component.inject(this)
        }

        val editButtonVisibility = MutableLiveData<Int>()
        val mustReadVisibility = MutableLiveData<Int>()
        val mustReadInfoVisibility = MutableLiveData<Int>()
        val mustReadMessageVisibility = MutableLiveData<Int>()
        val mustReadByName = MutableLiveData<String>()
        val mustReadDate = MutableLiveData<String>()
        val mustReadTitle = MutableLiveData<String>()
        val mustReadMessage = MutableLiveData<Spanned>()
        val mustReadByImage = MutableLiveData<String>()
        val readAtText = MutableLiveData<String>()
        val markReadVisibility = MutableLiveData<Int>()
        val readStatusVisibility = MutableLiveData<Int>()
        val approvalVisibility = MutableLiveData<Int>()
        val breadcrumb = MutableLiveData<Spanned>()
        val headerTitle = MutableLiveData<String>()
        val authorImage = MutableLiveData<String>()
        val authorName = MutableLiveData<String>()
        val publishedDate = MutableLiveData<String>()
        val coverImageUrl = MutableLiveData<String>()
        val imageCaption = MutableLiveData<String>()
        val bodyHtml = MutableLiveData<String>()
        val summaryHtml = MutableLiveData<Spanned>()
        val allFiles = MutableLiveData<MutableList<ContentFile>>()
        val previewFilesData = MutableLiveData<MutableList<ContentFile>>()
        val filesCount = MutableLiveData<Int>()
        val actionBarVisibility = MutableLiveData<Int>()
        val placeholderVisibility = MutableLiveData<Int>()
        val statusBannerVisibility = MutableLiveData<Int>()
        val statusMessage = MutableLiveData<CharSequence>()
        val statusSubtitle = MutableLiveData<CharSequence>()
        val statusDetail = MutableLiveData<Spanned>()
        val statusIcon = MutableLiveData<Int>()
        val statusTitle = MutableLiveData<String>()
        val topicsText = MutableLiveData<Spanned>()
        // bindEvent configures these shapes once an event with RSVP is bound, and onRsvpAction
        // reuses them. Assigning one to a background LiveData hands over the shared object, so a
        // later change to the shape shows on every view using it.
        val leftSelectedBg = GradientDrawable()
        val leftDefaultBg = GradientDrawable()
        val middleSelectedBg = GradientDrawable()
        val rightSelectedBg = GradientDrawable()
        val middleDefaultBg = GradientDrawable()
        val rightDefaultBg = GradientDrawable()
        // setNoteBorder and bindEvent both configure this outline, and it is published through
        // noteBackground only while isContentLive is true.
        val noteBorder = GradientDrawable()
        val yesBackground = MutableLiveData<GradientDrawable>()
        val noBackground = MutableLiveData<GradientDrawable>()
        val maybeBackground = MutableLiveData<GradientDrawable>()
        val noteBackground = MutableLiveData<Drawable>()
        val rsvpVisibility = MutableLiveData<Int>()
        val rsvpButtonsVisibility = MutableLiveData<Int>()
        val directionsVisibility = MutableLiveData<Int>()
        val maybeVisibility = MutableLiveData<Int>()
        val eventDay = MutableLiveData<String>()
        val eventMonth = MutableLiveData<String>()
        val eventDateText = MutableLiveData<Spanned>()
        val location = MutableLiveData<String>()
        val attendanceText = MutableLiveData<Spanned>()
        val rsvpDueText = MutableLiveData<Spanned>()
        val noteLabel = MutableLiveData<String>()
        val noteValue = MutableLiveData<String>()
        val rsvpResponse = MutableLiveData<String>()
        val rsvpMessage = MutableLiveData<String>()
        val attendingCount = MutableLiveData<Int>()
        val capacityCount = MutableLiveData<Int>()

        // Swaps playable videos in the body for player iframes and asks Kaltura for the status of the others
        fun embedInlineVideos(
            ks: String?,
            partnerId: Int?,
        ): Document {
            // Parses htmlBody afresh on each call. The iframe rewrites reach only bodyHtml and the
            // returned document; htmlBody itself is never changed.
            val doc = Jsoup.parse(htmlBody)
            for (inlineVideo in inlineVideos) {
                // Status 2 entries are rewritten in place, and the continue skips the
                // status-request branch below.
                if (inlineVideo.status == 2) {
                    ViewModelScopes.log(
                        "videoLog",
                        "native_video contentdetail video playable status 2 videoid=" + inlineVideo.id,
                    )
                    // The element is found by its data-entry-id attribute. Every status 2 id must
                    // have a matching element in the body, or the !! throws.
                    val element = doc.selectFirst("[data-entry-id=" + inlineVideo.id + "]")!!
                    // The element becomes an iframe, and its poster attribute and the next sibling
                    // element are removed before the player attributes are set.
                    element.tagName("iframe")
                    element.attributes().remove("poster")
                    if (element.nextElementSibling() != null) {
                        element.nextElementSibling()!!.remove()
                    }
                    // Example: with videoPlayerUrl P and entry id E, src becomes
                    // P&entry_id=E&flashvars[streamerType]=auto&flashvars[autoPlay]=false.
                    element.attr(
                        "src",
                        videoPlayerUrl + "&entry_id=" + element.attr("data-entry-id") +
                            "&flashvars[streamerType]=auto&flashvars[autoPlay]=false",
                    )
                    // The remaining attributes size the iframe to fill its container and allow
                    // fullscreen, autoplay and encrypted media.
                    element.attr("allowfullscreen", true)
                    element.attr("width", "100%")
                    element.attr("height", "100%")
                    element.attr("webkitallowfullscreen", true)
                    element.attr("mozAllowFullScreen", true)
                    element.attr("fullscreen", "*")
                    element.attr("encrypted-media", "*")
                    element.attr("allow", "autoplay *")
                    element.attr("frameborder", "0 *")
                    continue
                }
                // Each status 1 entry gets one status request. The status is set to 20 right after
                // subscribing, and 20 matches neither branch, so later calls skip the entry while
                // that request is out.
                if (inlineVideo.status == 1 && inlineVideo.status != 20) {
                    // The request body carries entryId, format 1, partnerId and ks. Gson's
                    // addProperty stores a JSON null when partnerId or ks is null.
                    val mapData = JsonObject()
                    mapData.addProperty("entryId", inlineVideo.id)
                    mapData.addProperty("format", 1)
                    mapData.addProperty("partnerId", partnerId)
                    mapData.addProperty("ks", ks)
                    ViewModelScopes.log(
                        "videoLog",
                        "native_video contentdetail video playable status 1 kalturastatus api request entryId=" +
                            inlineVideo.id,
                    )
                    // The success handler, MediaUploadAction, receives an empty string instead of
                    // a null ks. A failure sets the entry back to status 1, so the next call sends
                    // the request again.
                    addToDisposable(
                        pageRepository.restInterface.kalturaVideoStatus(mapData).subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui()).subscribe(
                                app.pelradex.MediaUploadAction(this, inlineVideo, ks.orEmpty(), partnerId),
                                { throwable ->
                                    inlineVideo.status = 1
                                },
                            ),
                    )
                    inlineVideo.status = 20
                }
            }
            // Publishes the whole rewritten document, head included, as the body to display.
            bodyHtml.value = doc.html()
            return doc
        }

        // Keeps attendeeList in step with the user's RSVP. On attending it appends the current
        // user, built from SettingsStore's name, small photo and people id. Otherwise it removes
        // the entry matching the user's people id. Either way it then republishes the list.
        fun updateAttendees(isAttend: Boolean) {
            val list = attendees
            val attendeeList = this.attendeeList
            // Appends without checking for an existing entry. onRsvpAction calls this only when
            // the answer changes to yes, which is what prevents duplicates.
            if (isAttend) {
                val attendee = Attendee()
                attendee.setName(SettingsStore.getUserName())
                attendee.setImg(SettingsStore.getSmallPhotoUrl())
                attendee.setPeopleId(SettingsStore.getPeopleId())
                attendeeList.add(attendee)
                list.value = attendeeList
            } else {
                // An empty list skips the search but is still republished below.
                if (attendeeList.size > 0) {
                    val peopleID = SettingsStore.getPeopleId()
                    var deletePerson: Attendee? = null
                    // If the people id appears more than once, the last matching entry is the one
                    // removed.
                    for (attendee in attendeeList) {
                        if (attendee.getPeopleId() != null && attendee.getPeopleId() == peopleID) {
                            deletePerson = attendee
                        }
                    }
                    // If the current user is not found in a non-empty list, nobody is removed and
                    // attendingCount is left as the caller set it.
                    if (deletePerson != null) {
                        attendeeList.remove(deletePerson)
                    }
                }
                list.value = attendeeList
            }
        }

        fun approveContent(
            context: Context,
            title: String,
        ) {
            // The screen switches to live before the approve request is sent, and switches back if
            // the request fails.
            isContentLive.value = true
            statusBannerVisibility.value = View.GONE
            actionBarVisibility.value = View.VISIBLE
            approvalVisibility.value = View.GONE
            // Replaces the title that bindContent sets to the moderation title for pending
            // content.
            this.title.value = title
            // Only the action is set. approveRejectContent reads it back to pick which status to
            // publish and whether a failure must be undone.
            val approvalPayload = ApproveRejectRequest()
            approvalPayload.setAction("approve")
            approveRejectContent(siteId, contentId, approvalPayload)
        }

        // On success, rejectStatus or approvalStatus becomes true depending on the request's
        // action. On failure, only an approve rolls back the live state, action bar and approval
        // bar that approveContent switched; a failed reject changes nothing here.
        fun approveRejectContent(
            siteId: String,
            contentId: String,
            requestModel: ApproveRejectRequest,
        ) {
            addToDisposable(
                pageRepository.restInterface.approveRejectContent(siteId, contentId, requestModel)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                            response ->
                        if (requestModel.getAction() == "reject") rejectStatus.value = true else approvalStatus.value = true
                    }, {
                            // This handler reverses exactly the three view changes approveContent
                            // made before sending.
                            throwable ->
                        if (requestModel.getAction() == "approve") {
                            isContentLive.value = false
                            actionBarVisibility.value = View.GONE
                            approvalVisibility.value = View.VISIBLE
                        }
                    }),
            )
        }

        // Starts a load. It resets the screen, sends the detail request whose result and error go
        // to ContentOnSubscribe modes 0 and 1, and fetches the must-read message when asked.
        // Callers must run it before the action methods, since it sets contentId, contentType and
        // isForApproval. siteIdvalue is sent as a parameter but is not stored in siteId.
        fun loadContentDetail(
            siteIdvalue: String,
            fromMustRead: Boolean,
            contentType: String,
            isForContentApproval: Boolean,
            contentId: String,
            context: Context,
            isRefresh: Boolean,
            messageId: String,
        ) {
            this.contentType = contentType
            brandColor.value = SettingsStore.getBrandColor()
            // A refresh keeps the current screen as it is. A first load calls
            // updateContentVisibility(false), which shows the content or album container and hides
            // the action bar until bindContent decides on it.
            if (!isRefresh) updateContentVisibility(false)
            this.showMustReadMessage = fromMustRead
            this.contentId = contentId
            isRefreshing.value = isRefresh
            // The LinkedHashMap keeps the parameters in insertion order: contentId, siteId, then
            // isForContentApproval when present.
            val params: MutableMap<String, Any> = LinkedHashMap()
            errorVisibility.value = View.GONE
            params.put("contentId", contentId)
            params.put("siteId", siteIdvalue)
            // An approval load marks the content as not live and adds the isForContentApproval
            // flag. Other loads leave isContentLive as it was.
            if (isForContentApproval) {
                isContentLive.value = false
                params.put("isForContentApproval", true)
            }
            progressColor.setValue(SettingsStore.getBrandColor())
            // The must-read coroutine runs only when the device is online and the session's
            // feature flag is enabled. The loader is shown before the coroutine starts on the IO
            // dispatcher.
            if (AppUtils.isNetworkConnected()) {
                if (ViewModelScopes.isEnabled(SessionPrefs.getFeatureFlag())) {
                    loaderVisibility.value = View.VISIBLE
                    ViewModelScopes.viewModelScope(this).launch(kotlinx.coroutines.Dispatchers.IO) { ContentMustReadCoroutine(this@ContentDetailViewModel, contentId).run() }
                }
            }
            this.isForApproval = isForContentApproval
            this.isContentRequested = true
            // RepositoryOnSubscribe receives 21, the repository and params. The observable runs on
            // io, and ContentOnSubscribe gets mode 0 for the result and mode 1 for the error, both
            // on the ui scheduler.
            addToDisposable(
                Observable.create(RepositoryOnSubscribe(21, pageRepository, params))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui()).subscribe(
                        ContentOnSubscribe(this, context, 0),
                        ContentOnSubscribe(this, context, 1),
                    ),
            )
            // The must-read message is fetched only when the screen came from must-read and
            // messageId is non-empty. ContentDetailSubscriber mode 0 receives it, and errors are
            // ignored.
            if (fromMustRead && AppUtils.isNotEmpty(messageId)) {
                addToDisposable(
                    pageRepository.restInterface.getMustReadMessage(contentId, messageId)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui()).subscribe(
                            ContentDetailSubscriber(this, 0),
                            { throwable ->
                            },
                        ),
                )
            }
        }

        // Routes an in-app link by its first segment, compared in lower case. topic opens the
        // topic at segment 2, people opens a profile by the id at segment 1, site opens the site
        // at segment 1, and anything else opens in the browser.
        fun openLink(
            context: Context?,
            linkUrl: String,
        ) {
            // Any exception is only printed, so a bad link does nothing. This includes too few
            // segments for the index used or a null context reaching a !!.
            try {
                val params = AppUtils.getLinkSegments(linkUrl)
                when (params[0].toString().lowercase(Locale.ROOT)) {
                    "topic" -> {
                        val topicID = params[2].toString()
                        SettingsStore.getCurrentUser()
                        AppUtils.openTopic(context, topicID)
                    }
                    "people" -> {
                        val peopleID = params[1].toString()
                        // The id is compared with the user's id ignoring case. A match opens the
                        // self profile without passing the id; any other id opens that person's
                        // profile.
                        if (peopleID.equals(SettingsStore.getUserId(), ignoreCase = true)) {
                            context!!.startActivity(
                                Intent(context, DetailActivity_All::class.java)
                                    .putExtra("comingFrom", "contentFeed")
                                    .putExtra("contentType", "SelfProfile"),
                            )
                        } else {
                            context!!.startActivity(
                                Intent(context, DetailActivity_All::class.java)
                                    .putExtra("peopleId", peopleID)
                                    .putExtra("comingFrom", "contentFeed")
                                    .putExtra("contentType", "OtherProfile"),
                            )
                        }
                    }
                    "site" -> {
                        val siteID = params[1].toString()
                        context!!.startActivity(
                            Intent(context, SiteDetailBase_Activity::class.java)
                                .putExtra("contentType", "SiteRequest")
                                .putExtra("siteId", siteID)
                                .putExtra("title", "")
                                .putExtra("comingFromLink", true)
                                .putExtra("landTo", "0"),
                        )
                    }
                    else -> {
                        AppUtils.openInBrowser(context, linkUrl)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun markAsRead(context: Context) {
            if (AppUtils.isNetworkConnected()) {
                // The read state is shown and broadcast on RxBus before the server call, and both
                // are undone if the call fails.
                markReadVisibility.value = View.GONE
                readStatusVisibility.value = View.VISIBLE
                readAtText.value = DateFormatter.formatReadAt(context, "")
                mustReadTitle.value = context.getString(R.string.content_mustread_read_title)
                errorVisibility.value = View.GONE
                // The event carries the content id and the new read state to RxBus subscribers. If
                // the server call fails, markMustReadContent posts the same event with isRead
                // false.
                val info = MustReadEvent()
                info.contentId = contentId
                info.isRead = true
                RxBus.getBus().subject.onNext(info)
                markMustReadContent()
            } else {
                // When offline, the error dialog appears only if the context is a NetworkActivity.
                // For any other context nothing visible happens, and no state changes.
                if (context is NetworkActivity) ErrorDialogs.showError("ERROR_INTERNETCONNECTION", context)
            }
        }

        // Sends the mark-read call for contentId. Success sets mustReadStatus; failure restores
        // the unread views that markAsRead had hidden and broadcasts isRead false.
        fun markMustReadContent() {
            addToDisposable(
                pageRepository.restInterface.markMustReadContent(contentId).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui()).subscribe(
                        { mustReadResponse ->
                            mustReadStatus.value = true
                        },
                        { throwable ->
                            markReadVisibility.value = View.VISIBLE
                            readStatusVisibility.value = View.GONE
                            // No context is passed in, so the string comes from the application
                            // instance. The ?. leaves the title null when that instance is null.
                            mustReadTitle.value = BaseApplication.instance?.getString(R.string.content_mustread_unread_title)
                            val info = MustReadEvent()
                            info.contentId = contentId
                            info.isRead = false
                            RxBus.getBus().subject.onNext(info)
                        },
                    ),
            )
        }

        // Downloads the image's imgTHUMB720BY480URL. DownloadFileFromURL in mode 0 feeds
        // ImageSubscriber mode 12, and doOnError passes failures to ContentDetailSubscriber mode 2
        // before the empty error handler runs. Without a URL no download starts.
        fun downloadInlineImage(imageObj: InlineImage) {
            val imgTHUMB720BY480URL = imageObj.imgTHUMB720BY480URL
            var downloadDisposable: Disposable? = null
            if (imgTHUMB720BY480URL != null) {
                downloadDisposable =
                    Observable.create(
                        DownloadFileFromURL(
                            pageRepository,
                            imgTHUMB720BY480URL,
                            0,
                        ),
                    ).subscribeOn(
                        schedulerProvider.io(),
                    ).observeOn(schedulerProvider.ui()).doOnError(ContentDetailSubscriber(this, 2)).subscribe(
                        ImageSubscriber(12, imageObj, this),
                        { throwable -> },
                    )
            }
            addToDisposable(downloadDisposable)
        }

        // Picks the album or regular container by contentType. With isError true both containers
        // are hidden and the action bar is left alone. With false the matching container is shown
        // and the action bar hidden. isErrorShown always mirrors isError.
        fun updateContentVisibility(isError: Boolean) {
            if (contentType.equals("album", ignoreCase = true)) {
                contentVisibility.value = View.GONE
                if (!isError) actionBarVisibility.value = View.GONE
                albumVisibility.value = if (isError) View.GONE else View.VISIBLE
            } else {
                albumVisibility.value = View.GONE
                if (!isError) actionBarVisibility.value = View.GONE
                contentVisibility.value = if (isError) View.GONE else View.VISIBLE
            }
            isErrorShown.value = isError
        }

        // Applies a yes, no or maybe tap on screen first and then sends it. rsvpResponse,
        // attendingCount, the attendee list, the note label and the three button backgrounds
        // change before sendRsvp posts the choice. When offline, nothing changes and an error
        // dialog may appear.
        fun onRsvpAction(
            dialogUtil: DialogClick,
            action: String,
            context: Context,
            rsvp: Rsvp,
        ) {
            if (AppUtils.isNetworkConnected()) {
                // Taps are handled only while no RSVP message is shown, or when the user already
                // answered yes. A full or passed event sets that message, which blocks new answers
                // but still lets a yes be changed.
                if (!AppUtils.isNotEmpty(rsvpMessage.value) || rsvpResponse.value.equals("y")) {
                    when (action) {
                        "yes" -> {
                            // Repeating the current answer is ignored, so the count and the
                            // attendee list change only once per switch.
                            if (!rsvpResponse.value.equals("y")) {
                                rsvpResponse.value = "y"
                                // attendingCount must already hold a value, which bindEvent sets
                                // from the RSVP, or the !! throws.
                                attendingCount.value = attendingCount.value!!.plus(1)
                                noteLabel.value = rsvp.getNoteLabel()
                                yesBackground.value = leftSelectedBg
                                maybeBackground.value = rightDefaultBg
                                // With a maybe option the buttons are yes on the left, no in the
                                // middle and maybe on the right. Without one, no takes the
                                // right-hand shape.
                                if (rsvp.hasMaybeOption) noBackground.value = middleDefaultBg else noBackground.value = rightDefaultBg
                                sendRsvp(context, "y")
                                updateAttendees(true)
                            }
                        }
                        "no" -> {
                            if (!rsvpResponse.value.equals("n")) {
                                // Example: going from yes with count 5 to no gives count 4 and
                                // removes the user. Going from maybe to no keeps 4, because maybe
                                // had already dropped the user from the count.
                                if (!rsvpResponse.value.equals("m")) {
                                    val count = attendingCount.value
                                    // The count is lowered only when it is above zero, so it never
                                    // goes negative.
                                    if (count != null && count > 0) attendingCount.value = count - 1
                                    updateAttendees(false)
                                }
                                rsvpResponse.value = "n"
                                // No and maybe clear the note label, so only a yes shows the note
                                // field.
                                noteLabel.value = null
                                yesBackground.value = leftDefaultBg
                                maybeBackground.value = rightDefaultBg
                                if (rsvp.hasMaybeOption) noBackground.value = middleSelectedBg else noBackground.value = rightSelectedBg
                                sendRsvp(context, "n")
                            }
                        }
                        "maybe" -> {
                            if (!rsvpResponse.value.equals("m")) {
                                if (!rsvpResponse.value.equals("n")) {
                                    val count = attendingCount.value
                                    if (count != null && count > 0) attendingCount.value = count - 1
                                    updateAttendees(false)
                                }
                                noteLabel.value = null
                                rsvpResponse.value = "m"
                                yesBackground.value = leftDefaultBg
                                maybeBackground.value = rightSelectedBg
                                if (rsvp.hasMaybeOption) noBackground.value = middleDefaultBg else noBackground.value = rightDefaultBg
                                sendRsvp(context, "m")
                            }
                        }
                    }
                }
                // Runs even when the tap was ignored, so the attendance text and the full or
                // passed message are refreshed on every online tap.
                updateAttendance(context, rsvp)
            } else {
                if (context is NetworkActivity) ErrorDialogs.showError("ERROR_INTERNETCONNECTION", context)
            }
        }

        // Posts the choice for contentId; a yes also carries the current note when one is set.
        // Success publishes the server's reply to rsvpStatus. Failure calls loadContentDetail as a
        // refresh with the stored siteId, type, approval and must-read flags and no message id.
        fun sendRsvp(
            context: Context,
            choice: String,
        ) {
            val params: MutableMap<String, Any> = LinkedHashMap()
            if (choice == "y") if (noteValue.value != null) params.put("note", noteValue.value!!)
            params.put("choice", choice)
            addToDisposable(
                pageRepository.restInterface.rsvpEventDetails(contentId, params).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui()).subscribe(
                        { rsvpEvent ->
                            rsvpStatus.value = rsvpEvent
                        },
                        { throwable ->
                            loadContentDetail(siteId, showMustReadMessage, contentType, isForApproval, contentId, context, true, "")
                        },
                    ),
            )
        }

        fun showRsvpNoteDialog(
            context: Context?,
            dialogUtil: DialogClick,
        ) {
            // The context must be an Activity, because it is cast for its layout inflater. The
            // dialog reuses the reject dialog's layout with the RSVP note heading and noteLabel as
            // its text.
            val dialog = AlertDialog.Builder(context!!)
            val activity = context as Activity
            val factory = activity.layoutInflater
            val dialogView = factory.inflate(R.layout.contentrejectdialog, null)
            dialog.setView(dialogView)
            val rejectDialog = dialog.create()
            rejectDialog.show()

            (dialogView.findViewById<View>(R.id.alert_heading) as TextView).text =
                activity.resources.getString(R.string.event_rsvp_note)
            (dialogView.findViewById<View>(R.id.alert_messasge) as TextView).text =
                noteLabel.value

            val alertOkBtn = dialogView.findViewById<View>(R.id.alert_positve_button) as TextView
            // The button's background is replaced twice more below. Only the last assignment, or
            // the one in the else branch, is what shows.
            alertOkBtn.setBackgroundColor(SettingsStore.getBrandColor())
            val radius = AppUtils.dpToPx(4f)
            val updateBtnShapeEnable = GradientDrawable()
            updateBtnShapeEnable.gradientType = GradientDrawable.RECTANGLE
            updateBtnShapeEnable.setColor(SettingsStore.getBrandColor())
            updateBtnShapeEnable.cornerRadii =
                floatArrayOf(radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()
                    , radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat())
            updateBtnShapeEnable.shape = GradientDrawable.RECTANGLE
            alertOkBtn.background = updateBtnShapeEnable

            val updateBtnShapeDisable = GradientDrawable()
            updateBtnShapeDisable.gradientType = GradientDrawable.RECTANGLE
            // Example: a brand hex of #1A73E8 becomes #801A73E8, the same colour with an alpha
            // byte in front, which Color.parseColor reads as ARGB.
            updateBtnShapeDisable.setColor(Color.parseColor(SettingsStore.getBrandColorHex().replace("#", "#80")))
            updateBtnShapeDisable.cornerRadii =
                floatArrayOf(radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()
                    , radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat())
            updateBtnShapeDisable.shape = GradientDrawable.RECTANGLE
            // The faded shape is assigned last, so the button starts in its disabled look. The
            // else branch below restores the solid shape when a note already exists.
            alertOkBtn.background = updateBtnShapeDisable

            val editMessage = dialogView.findViewById<View>(R.id.editRejectMsg) as EditText
            val emptyDrawable = GradientDrawable()
            emptyDrawable.shape = GradientDrawable.RECTANGLE
            // Makes a brand-coloured cursor 5 px wide. It is applied only from API 29, where
            // EditText.setTextCursorDrawable exists.
            emptyDrawable.setSize(5, 0)
            emptyDrawable.setColor(SettingsStore.getBrandColor())
            if (android.os.Build.VERSION.SDK_INT >= 29) {
                editMessage.setTextCursorDrawable(emptyDrawable)
            }

            // Shared with the text watcher: true while no note has been saved yet
            val enableSendButton = Ref.BooleanRef()
            // Without a saved note, the button reads send and stays disabled until
            // ContentTextWatcher, which shares enableSendButton, sees text. With a saved note, the
            // field is prefilled and the button reads update and is enabled.
            if (noteValue.value.isNullOrEmpty()) {
                alertOkBtn.text = activity.resources.getString(R.string.help_feedback_send)
                alertOkBtn.isEnabled = false
                enableSendButton.element = true
            } else {
                editMessage.setText(noteValue.value)
                alertOkBtn.text = activity.resources.getString(R.string.app_update_update)
                alertOkBtn.background = updateBtnShapeEnable
                alertOkBtn.isEnabled = true
                enableSendButton.element = false
            }
            // Places the cursor after any prefilled note.
            editMessage.setSelection(editMessage.text.length)
            editMessage.addTextChangedListener(
                ContentTextWatcher(
                    editMessage, alertOkBtn, updateBtnShapeEnable, enableSendButton, updateBtnShapeDisable,
                ),
            )
            editMessage.requestFocus()
            AppUtils.showKeyboard()
            (dialogView.findViewById<View>(R.id.close) as ImageView).setOnClickListener(
                CloseDialogClickListener(
                    editMessage,
                    rejectDialog,
                    3,
                ),
            )
            // RsvpNoteClickListener receives the context, the field, this view model, dialogUtil
            // and the dialog, so it can store the note and close the dialog.
            alertOkBtn.setOnClickListener(
                app.pelradex.RsvpNoteClickListener(
                    context,
                    editMessage,
                    this,
                    dialogUtil,
                    rejectDialog,
                ),
            )
        }

        // Gives the shared noteBorder a 1 dp brand-coloured stroke and 4 dp corners, and publishes
        // it only while isContentLive is true. bindEvent calls this and later repeats the same
        // setup.
        fun setNoteBorder(context: Context) {
            val radius = AppUtils.dpToPx(4f)
            val strokewidth = AppUtils.dpToPx(1f)
            noteBorder.gradientType = GradientDrawable.RECTANGLE
            noteBorder.setStroke(strokewidth, SettingsStore.getBrandColor())
            noteBorder.shape = GradientDrawable.RECTANGLE
            noteBorder.setCornerRadius(radius.toFloat())
            if (isContentLive.value == true) noteBackground.value = noteBorder
        }

        // Binds a loaded ContentDetailResult in this order: event dates, must-read banner,
        // breadcrumb, header, cover, body with inline images, topics, files, album or event
        // extras, then the status banner. It overwrites contentType and siteId from the content.
        // Unpublished content the user may not manage ends in showError and an early return, after
        // everything above it has been bound.
        fun bindContent(
            content: ContentDetailResult,
            context: Context,
        ) {
            // Published content is never shown for approval, even when the load asked for it.
            if (content.status != null && content.status.equals("published", ignoreCase = true)) {
                isForApproval = false
            }
            // The event date model is built only for events where both the user's and the
            // content's timezone ISO are non-empty. bindEvent's timezone branch reads this model.
            if (contentType.equals("event", ignoreCase = true) &&
                AppUtils.isNotEmpty(SettingsStore.getUserTimezoneIso()) &&
                AppUtils.isNotEmpty(content.timezoneIso)
            ) {
                content.setEventDetailDateModel(
                    DateFormatter(1).getEventDetailDateModel(
                        content.timezoneIso, context, content.timezoneName, content.timezoneOffset.toLong(),
                        content.startsAt, content.endsAt, content.allDay,
                        LocaleManager.getLocale(BaseApplication.instance),
                        SettingsStore.getUserTimezoneName(), SettingsStore.getCurrentUserTimeZone().toLong(),
                    ),
                )
                // The end time is parsed with the fixed pattern and the default locale.
                // isEventOver is true only when the end lies before the current time.
                val endDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault())
                    .parse(content.eventDetailDateModel.endDateTime)
                isEventOver.value = endDate != null && endDate.before(Date())
            }
            // The server's type replaces the one from the screen's arguments, and every later type
            // check below reads this value.
            contentType = content.type
            title.value = content.title
            mustReadMessageVisibility.value = View.GONE
            // Site-only audiences show the must-read banner to members and followers only
            val showMustRead =
                if (content.getIsMustRead()) {
                    val details = content.getMustReadDetails()
                    if (details != null) {
                        // Example: an audience of site_members, with a user who is neither a
                        // member nor a follower of the site, gives false. Missing details, a
                        // missing site or any other audience give true.
                        val audience = details.audience.lowercase(Locale.getDefault())
                        if (audience == "site_members" || audience == "site_members_and_followers") {
                            !(content.site != null && !content.site.getIsMember() && !content.site.isFollower())
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } else {
                    false
                }
            if (showMustRead) {
                mustReadVisibility.setValue(View.VISIBLE)
                mustReadInfoVisibility.setValue(View.VISIBLE)
                val details = content.getMustReadDetails()
                if (details != null) {
                    // The message line shows only when the screen came from must-read and the
                    // message has text. Otherwise it stays hidden as set above.
                    if (showMustReadMessage) {
                        if (app.dialogs.AppUtils.hasText(content.getMustReadDetails().message)) {
                            mustReadMessageVisibility.value = View.VISIBLE
                        }
                    } else {
                        mustReadMessageVisibility.value = View.GONE
                    }
                    mustReadByName.value = details.createdBy.name
                    mustReadDate.value = DateFormatter(1).formatDate(
                        context, details.createdAt,
                        "", false
                    )
                    mustReadByImage.value = details.createdBy.img
                }
                // The title, mark-read button, read status and read-at text follow getHasRead.
                // These are the same views markAsRead switches by hand.
                if (content.getHasRead()) {
                    hasRead.value = true
                    mustReadTitle.value = context.getString(R.string.content_mustread_read_title)
                    markReadVisibility.value = View.GONE
                    readStatusVisibility.value = View.VISIBLE
                    readAtText.value = DateFormatter.formatReadAt(context, content.readAt)
                } else {
                    hasRead.value = false
                    mustReadTitle.value = context.getString(R.string.content_mustread_unread_title)
                    markReadVisibility.value = View.VISIBLE
                    readStatusVisibility.value = View.GONE
                }
            } else {
                mustReadVisibility.setValue(View.GONE)
                mustReadInfoVisibility.setValue(View.GONE)
            }
            // postValue delivers on the main thread later, so observers see isDetailLoaded only
            // after this method's setValue changes have been dispatched.
            isDetailLoaded.postValue(true)
            val site = content.site
            if (site != null) {
                val name = site.name
                if (name != null) {
                    // Example: site Sales with category News gives fullname "Sales ", categoryName
                    // " News" and the text "Sales   News". The ImageSpan replaces the space at
                    // index 6 with the breadcrumb drawable, the category link covers 7..12, and
                    // the site link covers 0..5.
                    if (content.category != null && AppUtils.isNotEmpty(content.category.name)) {
                        val fullname = "$name "
                        val categoryName = " " + content.category.name
                        val fullnameForSite = fullname + " " + categoryName
                        val slash = ContextCompat.getDrawable(
                            context,
                            R.drawable.breadcrumb
                        )!!
                        slash.setBounds(
                            0, 0, slash.intrinsicWidth,
                            slash.intrinsicHeight
                        )
                        // tempLength is the index of the middle space, one past fullname's
                        // trailing space, and it is the single character the ImageSpan covers.
                        val tempLength = fullname.length
                        val span = SpannableString(fullnameForSite)
                        span.setSpan(
                            ImageSpan(slash, ImageSpan.ALIGN_CENTER),
                            tempLength, tempLength + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        val categoryTarget = LinkTarget(
                            content.category.categoryId, "category", content.site.siteId,
                            null, null, null, categoryName, null, null
                        )
                        val categorySpan = LinkClickSpan(
                            categoryTarget, this, context.resources.getColor(R.color.black_60), 3
                        )
                        // indexOf finds the first occurrence, so the spans land on the site name
                        // and category name as laid out above.
                        val startTagPosition = fullnameForSite.toString().indexOf(categoryName)
                        val categoryIndex = fullnameForSite.indexOf(categoryName)
                        CommonUtils.applyLinkSpan(
                            categorySpan, span, startTagPosition, categoryName.length + categoryIndex,
                            context.resources.getColor(R.color.black_60),
                            FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
                        )
                        val siteTarget = CommonUtils.siteLink(fullname, content.site?.siteId)
                        val siteSpan = LinkClickSpan(siteTarget, this, context.resources.getColor(R.color.black_60), 3)
                        val siteStart = fullnameForSite.indexOf(content.site.name)
                        val siteIndex = fullnameForSite.indexOf(content.site.name)
                        CommonUtils.applyLinkSpan(
                            siteSpan, span, siteStart, content.site.name.length + siteIndex,
                            context.resources.getColor(R.color.black_60),
                            FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
                        )
                        breadcrumb.setValue(span)
                    } else {
                        // Without a category the breadcrumb is just the site name, linked over its
                        // whole length because indexOf returns 0.
                        val span = SpannableString(name)
                        val siteTarget = CommonUtils.siteLink(name, content.site?.siteId)
                        val siteSpan = LinkClickSpan(siteTarget, this, context.resources.getColor(R.color.black_60), 3)
                        val siteStart = name.indexOf(content.site.name)
                        val siteIndex = name.indexOf(content.site.name)
                        CommonUtils.applyLinkSpan(
                            siteSpan, span, siteStart, content.site.name.length + siteIndex,
                            context.resources.getColor(R.color.black_60),
                            FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
                        )
                        breadcrumb.setValue(span)
                    }
                    // Stored for the actions that need a site: approveContent, sendRsvp's reload
                    // and approveRejectRequest's fallback.
                    siteId = content.site.siteId
                }
            }
            // Blog types replace the site breadcrumb with author, drawable and the blog-posts
            // label. Example: author abc gives "abc " + " " + label with a leading space. The
            // drawable covers index 4 and the author link covers 0..3.
            if (contentType == "blog" ||
                contentType == "blogpost"
            ) {
                val fullnameforBlog = content.authoredBy.name + " "
                val blogPost = " " + context.getString(
                    R.string.content_list_type_blog_posts
                )
                val fullText = fullnameforBlog + " " + blogPost
                val blog = ContextCompat.getDrawable(context, R.drawable.breadcrumb)!!
                blog.setBounds(0, 0, blog.intrinsicWidth, blog.intrinsicHeight)
                val startIndex = fullnameforBlog.length
                val span = SpannableString(fullText)
                span.setSpan(
                    ImageSpan(blog, ImageSpan.ALIGN_CENTER), startIndex,
                    startIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val authorTarget = CommonUtils.peopleLink(content.authoredBy?.id)
                val authorSpan = LinkClickSpan(authorTarget, this, context.resources.getColor(R.color.black_60), 3)
                val startTagPosition =
                    fullText.toString().indexOf(content.authoredBy.name)
                val authorIndex = fullText.indexOf(content.authoredBy.name)
                CommonUtils.applyLinkSpan(
                    authorSpan, span, startTagPosition, content.authoredBy.name.length + authorIndex,
                    context.resources.getColor(R.color.black_60),
                    FontCache.getInstance(context).getTypeface("Roboto-Regular.ttf")
                )
                breadcrumb.setValue(span)
            }
            headerTitle.setValue(content.title)
            authorName.setValue(content.authoredBy.name)
            // The author image is set only when present, so a missing image keeps the previous
            // value.
            if (content.authoredBy.img != null) {
                authorImage.setValue(content.authoredBy.img)
            }
            publishedDate.setValue(DateFormatter(1).formatDate(context, content.publishAt, content.modifiedAt, true))
            placeholderVisibility.setValue(View.GONE)
            // Albums never get a cover. Other content shows the landscape thumbnail, or the
            // placeholder when that URL is empty.
            if (!contentType.equals("album", ignoreCase = true)) {
                if (AppUtils.isNotEmpty(content.imgLandscapeFile?.imgTHUMB720BY480URL)) {
                    if (content.imgLandscapeFile != null) {
                        val landscapeUrl = content.imgLandscapeFile?.imgTHUMB720BY480URL
                        if (landscapeUrl != null) {
                            coverImageUrl.setValue(landscapeUrl)
                        }
                    }
                } else {
                    placeholderVisibility.setValue(View.VISIBLE)
                }
            }
            // An empty or null body publishes null, which clears any previous body.
            if (AppUtils.isNotEmpty(content.body)) {
                val body = content.body
                if (body != null) {
                    if (content.listOfInlineImages.size > 0) {
                        val inlineImages = content.listOfInlineImages
                        // Cached images are embedded as base64; the others are cleared until downloaded
                        val modifiedBody: String? =
                            try {
                                val document = Jsoup.parse(body)
                                for (image in inlineImages) {
                                    for (element in document.select("img[src]")) {
                                        val elementId = element.attr("id")
                                        val fileId = image.fileId
                                        // Matching uses containment: an img whose id contains the
                                        // fileId belongs to that image, so one inline image may
                                        // rewrite several tags.
                                        if (fileId != null && elementId.contains(fileId)) {
                                            if (InlineImageCache.getCachedImage(image) != null) {
                                                val cached = InlineImageCache.getCachedImage(image)
                                                element.attr(
                                                    "src",
                                                    "data:image/" + image.type + ";base64," + cached?.imageData,
                                                )
                                            } else {
                                                // The src stays empty until a download fills it, and
                                                // the id is reset to the bare fileId.
                                                element.attr("src", "")
                                                element.attr("id", image.fileId)
                                            }
                                            // Each matched tag, cached or not, gets an onClick
                                            // calling openImage with the full-size URL.
                                            element.attr("onClick", "openImage('" + image.imgFullURL + "')")
                                        }
                                    }
                                }
                                // Only the body's inner HTML is kept. A parse failure is printed
                                // and gives an empty body.
                                document.body()?.html()
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        // A download coroutine starts on IO for each image that has a thumbnail
                        // URL but no cached data. Images without a fileId are never looked up in
                        // the cache, so they are always downloaded.
                        for (image in content.getListOfInlineImages()) {
                            val cached = if (image.fileId != null) InlineImageCache.getCachedImage(image) else null
                            if ((cached != null && AppUtils.isNotEmpty(cached.imageData)) ||
                                image.imgTHUMB720BY480URL == null
                            ) continue
                            ViewModelScopes.viewModelScope(this).launch(kotlinx.coroutines.Dispatchers.IO) { ImageCoroutine(image, this@ContentDetailViewModel).run() }
                        }
                        bodyHtml.setValue(modifiedBody)
                    } else {
                        bodyHtml.setValue(body)
                    }
                }
            } else {
                bodyHtml.setValue(null)
            }
            imageCaption.setValue(content.imgCaption)
            val listOfTopics = content.listOfTopics
            // Example: topics A, B and C give "A, B and C", and two topics give "A and B", using
            // the localized common_and word. A single topic is used as it stands.
            if (listOfTopics != null && listOfTopics.size > 0) {
                var topics = ""
                for (j in 0 until listOfTopics.size) {
                    if (listOfTopics.size > 1 &&
                        j == listOfTopics.size - 1
                    ) {
                        topics = topics + ' ' + context.getString(R.string.common_and) + ' ' + listOfTopics[j].name
                    } else if (AppUtils.isNotEmpty(topics)) {
                        topics = topics + ", " + listOfTopics[j].name
                    } else {
                        topics = listOfTopics[j].name
                    }
                }
                val span = SpannableString(topics)
                // Splitting on ", " keeps the and-joined last pair together. "A, B and C" gives
                // ["A", "B and C"], while "A and B" stays one part.
                val topicParts = topics.split(", ")
                var start_tag_position = 0
                for (i in topicParts.indices) {
                    val end_tag_position = topicParts[i].length + start_tag_position
                    // An empty part has no length, so linking stops there.
                    if (start_tag_position >= end_tag_position) {
                        break
                    }
                    try {
                        val start_index = start_tag_position
                        // A last part containing the and-word is split in two, and each topic gets
                        // its own click span.
                        if (topicParts.size >= 2 && i == topicParts.size - 1 && topicParts[topicParts.size - 1]
                                .contains(" " + context.getString(R.string.common_and) + " ")
                        ) {
                            val spannableString = (topicParts[i]).split(
                                " " + context.getString(R.string.common_and) + " ")
                            span.setSpan(
                                TopicClickSpan(spannableString[0], context, 0)
                                , start_index, start_index + (spannableString[0]).length,
                                0
                            )
                            // The second topic starts after the first, the and-word and its two
                            // spaces. Example: in "A, B and C" with and-word "and", B covers 3..4
                            // and C starts at 3+1+3+2 = 9 and ends at 10.
                            span.setSpan(
                                TopicClickSpan(spannableString[1], context, 0), start_index +
                                        (spannableString[0]).length + context.getString(R.string.common_and)
                                    .length +
                                        2, start_index + (spannableString[0]).length + context
                                    .getString(
                                        R
                                            .string.common_and
                                    ).length +
                                        (spannableString[1]).length + 2,
                                0
                            )
                        } else if (topicParts.size == 1 && topicParts[0]
                                .contains(" " + context.getString(R.string.common_and) + " ")
                        ) {
                            val spannableString = ((topicParts[i]).split(
                                " " + context.getString(R.string.common_and) + " "))
                            span.setSpan(
                                TopicClickSpan(spannableString[0], context, 0)
                                , start_index, start_index + (spannableString[0]).length,
                                0
                            )
                            span.setSpan(
                                TopicClickSpan(spannableString[1], context, 0), start_index +
                                        (spannableString[0]).length + context.getString(R.string.common_and)
                                    .length +
                                        2, start_index + (spannableString[0]).length + context
                                    .getString(
                                        R
                                            .string.common_and
                                    ).length +
                                        (spannableString[1]).length + 2,
                                0
                            )
                        } else {
                            // A plain part is linked over its full length.
                            span.setSpan(
                                TopicClickSpan(topicParts[i], context, 0),
                                start_index,
                                end_tag_position,
                                0,
                            )
                        }
                        // Moves past the part plus the two characters of the ", " separator.
                        start_tag_position += topicParts[i].length + 2
                    } catch (e: Exception) {
                        // On any exception, the rest of the text from the current start is linked
                        // as one topic.
                        span.setSpan(
                            TopicClickSpan(topicParts[i], context, 0),
                            start_tag_position, topics.length, 0,
                        )
                    }
                }
                topicsText.value = span
            }
            val listOfFiles = content.listOfFiles
            // Example: five files give a title ending in (5), filesCount 5 and a preview of the
            // first three. Two files give a preview of both.
            if (listOfFiles != null && listOfFiles.size > 0) {
                files.clear()
                previewFiles.clear()
                files.addAll(listOfFiles)
                filesTitle.setValue(
                    Html.fromHtml(
                        "<b>" + context.getString(
                            R.string
                                .screen_title_attached_files
                        ) + "</b>" +
                                "<font color='" + context.getColor(R.color.black_40a) + "' size='" +
                                context
                                    .resources?.getDimension(R.dimen.callout) + "'>" +
                                " (" + listOfFiles.size + ")</font>",
                    ),
                )
                filesCount.value = listOfFiles.size
                if (listOfFiles.size > 3) {
                    previewFiles.addAll(files.subList(0, 3))
                    previewFilesData.value = previewFiles
                } else {
                    previewFiles.addAll(files)
                    previewFilesData.value = previewFiles
                }
            }
            // Albums download their media with DownloadFileFromURL mode 1 for contentId, feeding
            // ImageSubscriber mode 13 with ContentDetailSubscriber mode 3 for errors. Events
            // continue in bindEvent.
            if (contentType.equals("album", ignoreCase = true)) {
                addToDisposable(
                    Observable.create(
                        DownloadFileFromURL(pageRepository, contentId, 1),
                    ).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(
                        ImageSubscriber(13, this, content),
                        ContentDetailSubscriber(this, 3),
                    ),
                )
            } else if (contentType.equals("event", ignoreCase = true)) {
                bindEvent(content, context)
            }
            // Content under approval shows the approval bar instead of the action bar and hides
            // the edit button.
            if (isForApproval) {
                actionBarVisibility.value = View.GONE
                approvalVisibility.value = View.VISIBLE
                editButtonVisibility.value = View.GONE
            } else {
                approvalVisibility.value = View.GONE
                actionBarVisibility.value = View.VISIBLE
            }
            // The status banner and edit button are reset for every content, and the status
            // branches below may show the banner again.
            statusBannerVisibility.value = View.GONE
            editButtonVisibility.value = View.GONE
            if (content.status != null && content.status.equals("rejected", ignoreCase = true)) {
                val params: MutableMap<String, Any> = LinkedHashMap()
                params.put("id", contentId)
                // Only the latest rejection entry is requested. ContentOnSubscribe mode 3 receives
                // it, and errors are ignored.
                params.put("size", 1)
                addToDisposable(
                    pageRepository.restInterface.getRejectedHistory(JSONObject(params).toString())
                        .subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(
                            ContentOnSubscribe(this, context, 3),
                            { throwable ->
                            },
                        ),
                )
                isContentLive.value = false
                editButtonVisibility.value = View.GONE
                actionBarVisibility.value = View.GONE
                statusBannerVisibility.value = View.VISIBLE
                approvalVisibility.value = View.GONE
                statusSubtitle.value = null
                // Example: contentType page puts Page into the rejected title. The type must be
                // non-empty, or substring(0, 1) throws.
                statusTitle.value =
                    context.resources.getString(
                        R.string.content_rejected_title,
                        contentType.substring(0, 1).uppercase(Locale.getDefault()) + contentType.substring(1),
                    )
            } else if (content.status != null && content.status.equals(
                    "unpublished",
                    ignoreCase = true,
                )
            ) {
                isContentLive.value = false
                // Unpublished content is shown only to app managers, content managers and its
                // author. Anyone else gets the not-found error, and the method returns before the
                // status banner is shown.
                if (!SettingsStore.isAppManager() && !SettingsStore.isContentManager() &&
                    !SettingsStore.getPeopleId().equals(
                        content.getAuthoredBy()
                            ?.peopleId,
                    )
                ) {
                    val error404 = context.getString(R.string.error_404)
                    showError(error404, context.getString(R.string.error_content_detail_not_found))
                    return
                }
                editButtonVisibility.value = View.GONE
                actionBarVisibility.value = View.GONE
                statusBannerVisibility.value = View.VISIBLE
                approvalVisibility.value = View.GONE
                statusSubtitle.value = null
                statusTitle.value =
                    context.resources.getString(
                        R.string.content_unpublished_title,
                        contentType.substring(0, 1).uppercase(Locale.getDefault()) + contentType.substring(1),
                    )
            } else if (content.status != null && content.status.equals("pending", ignoreCase = true)) {
                // Pending content is not live and keeps its approval or action bar, with the
                // moderation title in place of the content title.
                isContentLive.value = false
                title.value = context.getString(R.string.content_moderate_title)
            } else {
                // Any other status, including null, counts as live.
                isContentLive.value = true
            }
        }

        // Shows the error view with error404 as the screen title and message as its text. It hides
        // both containers and the action bar and clears contentDetail.
        // updateContentVisibility(true) already hides the containers and sets isErrorShown; the
        // later lines repeat that.
        fun showError(
            error404: String,
            message: String?,
        ) {
            updateContentVisibility(true)
            title.value = error404
            errorMessage.value = message
            errorVisibility.value = View.VISIBLE
            isErrorShown.value = true
            contentVisibility.value = View.GONE
            albumVisibility.value = View.GONE
            actionBarVisibility.value = View.GONE
            contentDetail.setValue(null)
        }

        // Binds an event's extras: it requests the first 16 attendees, sets the note border and
        // organizers, then the date text, location and directions, and finally the RSVP block with
        // its button shapes and current answer.
        fun bindEvent(
            result: ContentDetailResult,
            context: Context,
        ) {
            val params: MutableMap<String, Any> = LinkedHashMap()
            errorVisibility.value = View.GONE
            // The attendee list is requested with size 16. ContentOnSubscribe mode 2 receives it,
            // and ContentDetailSubscriber mode 1 handles errors.
            params.put("size", 16)
            addToDisposable(
                pageRepository.restInterface.getAttendingList(contentId, params).subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui()).subscribe(
                        ContentOnSubscribe(this, context, 2),
                        ContentDetailSubscriber(this, 1),
                    ),
            )
            setNoteBorder(context)
            val listOfOrganizers = result.listOfOrganizers
            if (listOfOrganizers != null) {
                var org = context.getString(R.string.content_event_organiser_plural)
                // The singular title is used only for exactly one organizer. Example: three
                // organizers give the plural title followed by (3).
                if (result.listOfOrganizers.size == 1)
                    org = context.getString(R.string.content_event_organiser_singular)
                organizersTitle.value =
                    Html.fromHtml(
                        "<b>" + org + "</b>" +
                                "<font color=" + context.getColor(R.color.black_40a) + ">" +
                                " (" + result.listOfOrganizers.size + ")</font>",
                    )
                organizers.value = listOfOrganizers
            }
            // The timezone branch reads the eventDetailDateModel that bindContent builds for
            // events with both timezones set.
            if (AppUtils.isNotEmpty(result.timezoneIso)) {
                eventDay.value = AppUtils.getDayOfMonth(result.eventDetailDateModel.startDateTime)
                eventMonth.value = AppUtils.getMonthName(result.eventDetailDateModel.startDateTime)
                var start = ""
                start =
                    if (result.eventDetailDateModel.endText.contains(result.eventDetailDateModel.startText + "<br>")) {
                        if (AppUtils.isNotEmpty(result.eventDetailDateModel.timezoneLabel)) {
                            ("<b>" + context.getString(R.string.content_event_starts) + "/" +
                                    context.getString(R.string.content_event_ends) + ":</b> " +
                                    result.eventDetailDateModel.endText +
                                    "<br>(" + result.eventDetailDateModel.timezoneLabel + ")")
                        } else {
                            ("<b>" + context.getString(R.string.content_event_starts) + "/" +
                                    context.getString(R.string.content_event_ends) + ":</b> " +
                                    result.eventDetailDateModel.endText)
                        }
                    } else {
                        // Otherwise, if endText still contains startText, the combined line is
                        // used. If not, separate Starts and Ends lines are shown, each followed by
                        // the label when there is one.
                        if (AppUtils.isNotEmpty(result.eventDetailDateModel.timezoneLabel)) {
                            if (result.eventDetailDateModel.endText.contains(result.eventDetailDateModel
                                    .startText)
                            ) {
                                ("<b>" + context.getString(R.string.content_event_starts) + "/" +
                                        context.getString(R.string.content_event_ends) +
                                        ":</b> " + result.eventDetailDateModel.endText + "<br>(" +
                                        result.eventDetailDateModel.timezoneLabel + ")")
                            } else {
                                ("<b>" + context.getString(R.string.content_event_starts) + ":</b> " +
                                        result.eventDetailDateModel.startText + "<br>" + "<b>" +
                                        context
                                            .getString(R.string.content_event_ends) + ":</b> " +
                                        result.eventDetailDateModel.endText + "<br>" + "(" +
                                        result.eventDetailDateModel.timezoneLabel + ")")
                            }
                        } else {
                            if (result.eventDetailDateModel.endText.contains(result.eventDetailDateModel
                                    .startText)
                            ) {
                                ("<b>" + context.getString(R.string.content_event_starts) + "/" +
                                        context.getString(R.string.content_event_ends) + ":</b> " +
                                        result.eventDetailDateModel.endText)
                            } else {
                                ("<b>" + context.getString(R.string.content_event_starts) + ":</b> " +
                                        result.eventDetailDateModel.startText + "<br>" + "<b>" +
                                        context.getString(
                                            R
                                                .string.content_event_ends
                                        ) +
                                        ":</b> " + result.eventDetailDateModel.endText)
                            }
                        }
                    }
                // From API 24 the text goes through HtmlUtils with HtmlTagHandler; older versions
                // use the plain Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    eventDateText.value = HtmlUtils.fromHtml(start, HtmlTagHandler())
                } else {
                    eventDateText.value = Html.fromHtml(start)
                }
            } else {
                // Without a timezone, the day and month come from startsAt when it is non-empty,
                // and both times are formatted from the raw startsAt and endsAt.
                if (result.startsAt != null && result.startsAt.isNotEmpty()) {
                    eventDay.value =
                        AppUtils.formatEventDay(context, result.startsAt, false)
                    eventMonth.value = AppUtils.formatEventMonth(result.startsAt, false)
                }
                val start =
                    "<b>" + context.getString(R.string.content_event_starts) + ":</b> " +
                            AppUtils.formatEventDateTime(context, result.startsAt) +
                            "<br>" + "<b>" + context.getString(
                        R.string
                            .content_event_ends
                    ) +
                            ":</b> " +
                            AppUtils.formatEventDateTime(context, result.endsAt)
                if (Build.VERSION.SDK_INT >= 24) {
                    eventDateText.value =
                        HtmlUtils.fromHtml(
                            start,
                            HtmlTagHandler(),
                        )
                } else {
                    eventDateText.value = Html.fromHtml(start)
                }
            }
            // A null location keeps whatever value was there before.
            if (result.location != null) location.value = result.location
            directionsVisibility.value = View.GONE
            // Directions show when the content has at least one direction entry or a non-empty map
            // URL.
            if ((result.directions != null && result.directions.size > 0) ||
                AppUtils.isNotEmpty(
                    result.getMapUrl(),
                )
            ) directionsVisibility.value = View.VISIBLE
            // The RSVP block shows only when the event has RSVP and an RSVP object. attendingCount
            // and capacityCount set here are what onRsvpAction and updateAttendance later read
            // with !!.
            if (result.hasRsvp && result.rsvp != null) {
                rsvpVisibility.value = View.VISIBLE
                val rsvp = result.rsvp
                attendingCount.value = rsvp.attendingCount
                capacityCount.value = rsvp.capacityCount

                if (rsvp.getDueAtDate() != null) {
                    rsvpDueText.value = Html.fromHtml("<b>" + context.getString(R.string.event_rsvp_by) + "</b> "
                            + DateFormatter(1).formatDueDate(context, rsvp.getDueAtDate()))
                }

                if (rsvp.getNoteLabel() != null) {
                    noteLabel.setValue(rsvp.getNoteLabel())
                    // A note value is loaded only when the RSVP has a note label.
                    if (rsvp.getNoteValue() != null) noteValue.value = rsvp.getNoteValue()
                }

                // Selected shapes use a 2 dp brand-coloured stroke and default shapes a 1 dp grey
                // one. Rounded sides use the 4 dp radius held in oneDp.
                val strokewidth = AppUtils.dpToPx(2f) //2 dps
                val oneDp = AppUtils.dpToPx(4f)
                val strokewidth1 = AppUtils.dpToPx(1f)

                noteBorder.gradientType = GradientDrawable.RECTANGLE
                noteBorder.setStroke(strokewidth1, SettingsStore.getBrandColor())
                noteBorder.shape = GradientDrawable.RECTANGLE
                noteBorder.setCornerRadius(oneDp.toFloat())
                if (isContentLive.value == true) noteBackground.value = noteBorder

                //Yes background selected
                leftSelectedBg.gradientType = GradientDrawable.RECTANGLE
                leftSelectedBg.setStroke(strokewidth, SettingsStore.getBrandColor())
                leftSelectedBg.shape = GradientDrawable.RECTANGLE
                // cornerRadii pairs run top-left, top-right, bottom-right, bottom-left. Left
                // shapes round their two left corners, right shapes their two right corners, and
                // the middle shapes stay square.
                leftSelectedBg.cornerRadii = floatArrayOf(
                    oneDp.toFloat(), oneDp.toFloat(), 0f, 0f,
                    0f, 0f, oneDp.toFloat(), oneDp.toFloat()
                )
                leftDefaultBg.gradientType = GradientDrawable.RECTANGLE
                leftDefaultBg.setStroke(strokewidth1, context.resources.getColor(R.color.systemgrey5))
                leftDefaultBg.shape = GradientDrawable.RECTANGLE
                leftDefaultBg.cornerRadii = floatArrayOf(
                    oneDp.toFloat(), oneDp.toFloat(), 0f, 0f,
                    0f,
                    0f, oneDp.toFloat(), oneDp.toFloat()
                )

                //No background selected
                middleSelectedBg.gradientType = GradientDrawable.RECTANGLE
                middleSelectedBg.setStroke(strokewidth, SettingsStore.getBrandColor())
                middleSelectedBg.shape = GradientDrawable.RECTANGLE

                middleDefaultBg.gradientType = GradientDrawable.RECTANGLE
                middleDefaultBg.setStroke(strokewidth1, context.resources.getColor(R.color.systemgrey5))
                middleDefaultBg.shape = GradientDrawable.RECTANGLE

                //maybe background selected
                rightSelectedBg.gradientType = GradientDrawable.RECTANGLE
                rightSelectedBg.setStroke(strokewidth, SettingsStore.getBrandColor())
                rightSelectedBg.shape = GradientDrawable.RECTANGLE
                rightSelectedBg.cornerRadii = floatArrayOf(
                    0f, 0f, oneDp.toFloat(), oneDp.toFloat(),
                    oneDp.toFloat(), oneDp.toFloat(), 0f, 0f
                )
                rightDefaultBg.gradientType = GradientDrawable.RECTANGLE
                rightDefaultBg.setStroke(strokewidth1, context.resources.getColor(R.color.systemgrey5))
                rightDefaultBg.shape = GradientDrawable.RECTANGLE
                rightDefaultBg.cornerRadii = floatArrayOf(
                    0f, 0f, oneDp.toFloat(), oneDp.toFloat(),
                    oneDp.toFloat(), oneDp.toFloat(), 0f, 0f
                )

                // The maybe button stays hidden unless the RSVP has a maybe option.
                maybeVisibility.value = View.GONE
                // respondedWith is matched ignoring case against y, n and m. Anything else is
                // stored as none, and only a yes keeps the note label.
                if (rsvp.respondedWith.equals("y", ignoreCase = true)) {
                    rsvpResponse.setValue("y")
                    yesBackground.setValue(leftSelectedBg)
                    if (rsvp.hasMaybeOption) {
                        noBackground.value = middleDefaultBg
                        maybeVisibility.value = View.VISIBLE
                    } else {
                        noBackground.setValue(rightDefaultBg)
                    }
                    maybeBackground.setValue(rightDefaultBg)
                } else if (rsvp.respondedWith.equals("n", ignoreCase = true)) {
                    rsvpResponse.setValue("n")
                    noteLabel.value = null
                    yesBackground.setValue(leftDefaultBg)
                    if (rsvp.hasMaybeOption) {
                        noBackground.value = middleSelectedBg
                        maybeVisibility.value = View.VISIBLE
                    } else {
                        noBackground.setValue(rightSelectedBg)
                    }
                    maybeBackground.setValue(rightDefaultBg)
                } else if (rsvp.respondedWith.equals("m", ignoreCase = true)) {
                    rsvpResponse.setValue("m")
                    noteLabel.value = null
                    yesBackground.setValue(leftDefaultBg)
                    maybeBackground.setValue(rightSelectedBg)
                    if (rsvp.hasMaybeOption) {
                        noBackground.value = middleDefaultBg
                        maybeVisibility.value = View.VISIBLE
                    } else {
                        noBackground.setValue(rightDefaultBg)
                    }
                } else {
                    rsvpResponse.setValue("none")
                    noteLabel.value = null
                    yesBackground.setValue(leftDefaultBg)
                    if (rsvp.hasMaybeOption) {
                        noBackground.value = middleDefaultBg
                        maybeVisibility.value = View.VISIBLE
                    } else {
                        noBackground.setValue(rightDefaultBg)
                    }
                    maybeBackground.setValue(rightDefaultBg)
                    // A full event with a set capacity hides the answer buttons
                    if (capacityCount.value == attendingCount.value) {
                        // Example: capacity 20 with 20 attending hides the buttons and the note.
                        // Capacity 0 with 0 attending keeps them, since a capacity of 0 is treated
                        // as no capacity set.
                        val noCapacity: Boolean? = capacityCount.value?.equals(0)
                        if (!noCapacity!!) {
                            rsvpButtonsVisibility.value = View.GONE
                            noteLabel.value = null
                        }
                    }
                }
                // updateAttendance returns early for a full event and so skips its own expired
                // check. The check after it shows the passed message and hides the buttons in that
                // case too.
                updateAttendance(context, rsvp)
                if (rsvp.expired) {
                    noteLabel.value = null
                    rsvpMessage.value = context.getString(R.string.event_rsvp_passed)
                    rsvpVisibility.value = View.VISIBLE
                    rsvpButtonsVisibility.value = View.GONE
                }
            } else {
                rsvpVisibility.value = View.GONE
            }
        }

        // Opens the reject dialog for content under approval, with the reject heading and the
        // reason prompt. The context must be an Activity. RejectTextWatcher in mode 2 switches the
        // button between its solid and faded shapes as text is typed, and CloseDialogClickListener
        // in mode 2 handles the close icon.
        fun showRejectDialog(
            context: Context,
            title: String,
        ) {
            val dialog = AlertDialog.Builder(context)
            val factory = (context as Activity).layoutInflater
            val dialogView = factory.inflate(R.layout.contentrejectdialog, null)
            dialog.setView(dialogView)
            val rejectDialog = dialog.create()
            rejectDialog.show()

            (dialogView.findViewById<View>(R.id.alert_heading) as TextView).text = context.resources
                .getString(
                    R
                        .string.content_moderate_action_reject
                )
            (dialogView.findViewById<View>(R.id.alert_messasge) as TextView).text =
                context.resources.getString(R.string.content_rejection_reason_title)
            val alertOkBtn = dialogView.findViewById<View>(R.id.alert_positve_button) as TextView

            val radius = AppUtils.dpToPx(4f)
            val updateBtnShapeEnable = GradientDrawable()
            updateBtnShapeEnable.gradientType = GradientDrawable.RECTANGLE
            updateBtnShapeEnable.setColor(SettingsStore.getBrandColor())
            updateBtnShapeEnable.cornerRadii =
                floatArrayOf(radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()
                    , radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat())
            updateBtnShapeEnable.shape = GradientDrawable.RECTANGLE
            alertOkBtn.background = updateBtnShapeEnable

            val updateBtnShapeDisable = GradientDrawable()
            updateBtnShapeDisable.gradientType = GradientDrawable.RECTANGLE
            updateBtnShapeDisable.setColor(Color.parseColor(SettingsStore.getBrandColorHex().replace("#", "#80")))
            updateBtnShapeDisable.cornerRadii =
                floatArrayOf(radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat()
                    , radius.toFloat(), radius.toFloat(), radius.toFloat(), radius.toFloat())
            updateBtnShapeDisable.shape = GradientDrawable.RECTANGLE
            // As in the note dialog, the faded shape is assigned last, so the button starts in its
            // disabled look until text is typed.
            alertOkBtn.background = updateBtnShapeDisable

            val editMessage = dialogView.findViewById<View>(R.id.editRejectMsg) as EditText
            editMessage.addTextChangedListener(
                RejectTextWatcher(
                    2,
                    editMessage,
                    alertOkBtn,
                    updateBtnShapeEnable,
                    updateBtnShapeDisable,
                ),
            )
            AppUtils.showKeyboard()
            (dialogView.findViewById<View>(R.id.close) as ImageView).setOnClickListener(
                CloseDialogClickListener(editMessage, rejectDialog, 2),
            )

            alertOkBtn.setOnClickListener(
                app.pelradex.RejectClickListener(
                    context,
                    editMessage,
                    this,
                    title,
                    rejectDialog,
                ),
            )
        }

        // Sets loadingState before starting SentimentOptionsFlow on the IO dispatcher, so the
        // screen shows loading at once. The flow is invoked with the coroutine's scope.
        fun checkSentiment(
            contentId: String,
            sentimentOptions: SentimentCheck,
        ) {
            loadingState.value = true
            ViewModelScopes.viewModelScope(this).launch(kotlinx.coroutines.Dispatchers.IO) { app.pelradex.SentimentOptionsFlow(this@ContentDetailViewModel, contentId, sentimentOptions)(this) }
        }

        // Builds the attendance line and the full message from attendingCount, capacityCount and
        // rsvpResponse. Both counts must be set, or the !! throws.
        fun updateAttendance(
            context: Context,
            rsvp: Rsvp,
        ) {
            val noCapacity: Boolean? = capacityCount.value?.equals(0)
            // Example: 10 attending with capacity 20 gives Attending (10), Capacity (20). Capacity
            // 0 gives only Attending (10).
            if (!noCapacity!!) {
                attendanceText.value =
                    Html.fromHtml(
                        "<b>" + context.getString(R.string.event_attending) + "</b> (" + attendingCount.value +
                                "), " + "<b>" + context.getString(R.string.event_capacity) +
                                "</b> (" +
                                capacityCount.value + ")",
                    )
            } else {
                attendanceText.value =
                    Html.fromHtml(
                        "<b>" + context.getString(R.string.event_attending) + "</b> (" + attendingCount.value +
                                ")",
                    )
            }
            // attendingTitle is updated only for a positive count, so a drop to zero leaves the
            // previous title in place.
            if (attendingCount.value!! > 0) {
                attendingTitle.value =
                    Html.fromHtml(
                        "<b>" + context.getString(R.string.event_attending) + "</b>" +
                                "<font color=" + context.getColor(R.color.black_40a) + ">" + " (" +
                                attendingCount.value + ")</font>",
                    )
            }
            // A full event, with attending equal to a non-zero capacity, shows the full message
            // unless the user answered yes. It then returns before the expired check.
            if (capacityCount.value == attendingCount.value) {
                val isZero: Boolean? = capacityCount.value?.equals(0)
                if (!isZero!!) {
                    if (!rsvpResponse.value.equals("y")) {
                        rsvpMessage.value = context.getString(R.string.event_rsvp_full_now)
                    } else {
                        rsvpMessage.value = null
                    }
                    return
                }
            }
            // Not full: the message is cleared, and an expired RSVP then shows the passed message
            // and hides the buttons.
            rsvpMessage.value = null
            if (rsvp.expired) {
                noteLabel.value = null
                rsvpMessage.value = context.getString(R.string.event_rsvp_passed)
                rsvpVisibility.value = View.VISIBLE
                rsvpButtonsVisibility.value = View.GONE
            }
        }

        // Hands the tapped shared-post target to the screen through sharedPostClick.
        override fun onSharedPostClick(sharedPostSpanClick: LinkTarget) {
            this.sharedPostClick.value = sharedPostSpanClick
        }

        companion object {
            // Maps the weighted average (lower is better) to a score from 5 down to 1; 0 when there is none
            @JvmStatic
            fun getSentimentScore(result: SentimentCheck): Int {
                val score = 0
                if (result.getWeightedAverage() != null) {
                    val sent = result.getWeightedAverage()!!.toDouble()
                    val score: Int
                    // Each bound is inclusive. Example: 1.8 gives 5, 2.0 gives 4, 3.4 gives 3 and
                    // 4.5 gives 1.
                    if (sent <= 1.8) {
                        score = 5
                    } else if (sent <= 2.6) {
                        score = 4
                    } else if (sent <= 3.4) {
                        score = 3
                    } else if (sent <= 4.2) {
                        score = 2
                    } else {
                        score = 1
                    }
                    return score
                }
                return score
            }
        }

        /** The page repository, under the name the content flows read it by. */
        val repository: PageRepository get() = pageRepository
    
        /** Loads the content that a detail screen's arguments name (siteid, contentId, contentType, comingFromNotification, isForContentApproval). */
        fun fetchContentDetails(params: android.os.Bundle, context: Context, isRefresh: Boolean) =
            // The screens' names (EventDetail, PageDetail, BlogDetail, AlbumDetail) give the content type that bindContent reads.
            loadContentDetail(params.getString("siteid") ?: "", params.getBoolean("comingFromNotification"), (params.getString("contentType") ?: "").removeSuffix("Detail").lowercase(),
                params.getBoolean("isForContentApproval"), params.getString("contentId") ?: "", context, isRefresh, params.getString("messageId") ?: "")


        // The page, blog and album screen's state (PageDetailFragment).
        var authorPeopleId: String? = null
        // errorViewVisibility, attachedFiles and topics expose existing objects under other names,
        // not copies.
        val errorViewVisibility get() = errorVisibility
        val emptyViewVisibility = MutableLiveData<Int>()
        val pageState = MutableLiveData<Any?>()
        val albumUpdates = MutableLiveData<List<Any?>>()
        val albumMediaLiveData = MutableLiveData<MutableList<Any?>>()
        val headerState = MutableLiveData<Int>()
        val commentCountLiveData = MutableLiveData<Int>()
        val pollState = MutableLiveData<Int>()
        val attachedFiles get() = files
        val relatedContentList = ArrayList<com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel>()
        val relatedContent = MutableLiveData<Boolean>()
        val albumPageState = MutableLiveData<Int>()
        val authorConfig = MutableLiveData<Int>()
        val pageError = MutableLiveData<Any?>()
        val topics get() = topicsText
        val contentAuthorityMessage = MutableLiveData<String>()
        val settingMenuState = MutableLiveData<Boolean>()
        val validationBannerVisibility = MutableLiveData<Int>()
        val validationActionsVisibility = MutableLiveData<Int>()
        val networkErrorState = MutableLiveData<Boolean>()
        val contentEditedByOtherUser = MutableLiveData<Boolean>()
        // showAlbumMedia sets this to the number of media shown so far.
        var albumDisplayCount = 0
        val albumShowMoreVisibility = MutableLiveData<Int>()
        val displayedAlbumMedia = ArrayList<Any?>()
        val sentimentState = MutableLiveData<com.oblalin.aurora.sfcore.contentdetail.models.sentiment.SentimentData?>()

        fun handleLinkClick(context: Context?, link: String) = openLink(context, link)

        /** Shows the loader while a request of the screen runs. */
        fun showProgress(context: Context) {
            loaderVisibility.value = View.VISIBLE
        }

        /** Rejects the content under approval as the event's reject does: the reject dialog asks for the reason, which RejectClickListener sends. */
        fun rejectContent(context: Context, title: String) = showRejectDialog(context, title)
        // Result channels written by the request handlers. rsvpStatus comes from sendRsvp,
        // mustReadStatus from markMustReadContent, approvalStatus and rejectStatus from
        // approveRejectContent, translationResult from translate, and favoriteStatus from the init
        // subscription below and bindContentDetails.
        val likeStatus = MutableLiveData<Any?>()
        val rsvpStatus = MutableLiveData<Any?>()
        val mustReadStatus = MutableLiveData<Boolean>()
        val translationResult = MutableLiveData<Any?>()
        val approvalStatus = MutableLiveData<Boolean>()
        val rejectStatus = MutableLiveData<Boolean>()
        val favoriteStatus = MutableLiveData<Boolean>()

        // Runs during construction after the properties above. contentId is read at each event, so
        // events arriving before loadContentDetail sets it are matched against the initial empty
        // id. postValue lets the event arrive on any thread.
        init {
            // A b1 bookmark of this content publishes its new state first (and the old one again when refused), as a page's.
            addToDisposable(ap.PageSubjects.getInstance().subject.subscribe { e -> if (e is xo.SubscriptionEvent && e.contentId == contentId) favoriteStatus.postValue(e.liked) })
        }
        val contentReaction = MutableLiveData<Any?>()
        val sentimentResults = MutableLiveData<Any?>()
            /** The rejecter's image, name and the rejection's date, set when the user rejects the content. */
        val linkVisible = MutableLiveData<String>()
        val rejectedByName = MutableLiveData<String>()
        val mediaCaption = MutableLiveData<String>()

        /** Sends an approve or reject ([body]'s action and rejectionComment) for the content that [params] name. */
        fun approveRejectRequest(body: Map<String, String>, params: Map<String, String>) {
            // Example: a body with action reject and rejectionComment text sends both, and a body
            // without rejectionComment leaves it unset. A missing siteId or contentId in params
            // falls back to the fields that loadContentDetail and bindContent set.
            val request = ApproveRejectRequest()
            request.setAction(body["action"])
            body["rejectionComment"]?.let { request.setRejectionComment(it) }
            approveRejectContent(params["siteId"] ?: siteId, params["contentId"] ?: contentId, request)
        }

        /** The sentiment check: its custom question, the answer options' and results' visibility, whether results show, the rating count. */
        val searchQuery = MutableLiveData<String>()
        val moderationMessage = MutableLiveData<Int>()
        val sentimentResultVisibility = MutableLiveData<Int>()
        var isApprovalFlow = false
        val ratingEnabled = MutableLiveData<Boolean>()
        val pendingTitle = MutableLiveData<Boolean>()
        val mustReadProgressVisible = MutableLiveData<Int?>()
        val capacityVisible = MutableLiveData<String>()
        val selectedSentiment = MutableLiveData<Any?>()

        /** Loads the sentiment check of the content: the service's token, then its configuration and the user's rating. */
        fun loadSentiment() {
            // Runs ContentLoadCoroutine on the Main dispatcher within the view model's scope.
            ViewModelScopes.viewModelScope(this).launch(kotlinx.coroutines.Dispatchers.Main) { app.pelradex.ContentLoadCoroutine(this@ContentDetailViewModel)() }
        }

        /** Translates [text] from [source] to [target] through the translation service; the result goes to translationResult. */
        fun translate(text: String, source: String, target: String) {
            // The text is wrapped in one TranslatableString keyed by the source language. take(1)
            // keeps only the first reply, whose strings are joined with no separator. Errors are
            // only printed.
            val strings = arrayListOf(app.translation.model.TranslatableString(hashMapOf(source to text)))
            addToDisposable(app.translation.TranslationRepository.getInstance()!!.translate(hashMapOf("source" to source, "target" to target), strings)
                .take(1).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                .subscribe({ translationResult.value = it.joinToString("") }, { it.printStackTrace() }))
        }

        /** Shows an album's first page of [media] (24 on phones, 32 on tablets, as "show more" pages on) in its grid. */
        fun showAlbumMedia(media: List<Any?>?) {
            val all = media.orEmpty()
            // Example: 30 media on a phone shows 24 and the show-more control. 10 media shows all
            // 10 with no control. A null list shows nothing.
            albumDisplayCount = minOf(all.size, if (common.Utils.isTablet()) 32 else 24)
            displayedAlbumMedia.clear()
            // The subList view is copied into displayedAlbumMedia, which is the list
            // albumMediaLiveData publishes.
            displayedAlbumMedia.addAll(all.subList(0, albumDisplayCount))
            albumShowMoreVisibility.value = if (all.size > albumDisplayCount) View.VISIBLE else View.GONE
            albumPageState.value = View.VISIBLE
            albumMediaLiveData.value = displayedAlbumMedia
        }

        /** Downloads a b1 image document's thumbnail into the shown body, as an inline image. */
        fun downloadThumbnail(document: com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDocument) = downloadInlineImage(document)

        // The b1 detail's reply (ScreenResultHandler): its state while loading, the bound detail, the site's detail and the
        // lists it posts.
        var isDataLoaded = false
        var isRsvpPending = false
        var albumMode = false
        val dialogState = MutableLiveData<Any?>()
        val siteDetail = MutableLiveData<Any?>()
        val headerText = MutableLiveData<String>()
        val eventItems = ArrayList<app.calendar.CalendarEvent>()
        val eventsVisibility = MutableLiveData<Int>()
        val eventListLive = MutableLiveData<List<app.calendar.CalendarEvent>>()

        /** Shows a b1 content: the page model the screens read, an album's media and the content's sentiment check. */
        fun bindContentDetails(page: com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.PageDetailModel?, context: Context) {
            // The album check is an exact match on lower-case album, which both
            // fetchContentDetails and the server's type provide. loadSentiment runs for every
            // content.
            contentDetail.value = page
            favoriteStatus.value = page?.isFavorited
            if (contentType == "album") showAlbumMedia(page?.listOfMedia)
            loadSentiment()
        }

        /** A failed content load: not found (404) or a server error, in the error view. */
        fun handleError(context: Context, error: Throwable, textAvailable: Boolean) {
            // Only an HTTP 404 shows the not-found error with its title. Every other failure shows
            // the server error with an empty title.
            if (error is retrofit2.HttpException && error.code() == 404) {
                showError(context.getString(R.string.error_404), context.getString(R.string.error_content_detail_not_found))
            } else {
                showError("", context.getString(R.string.server_error_msg))
            }
        }
}
