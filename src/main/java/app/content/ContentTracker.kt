/*
 * Records at most one content-view analytics event per tracker instance, built from the campaign,
 * site and content ids, and hands it to AnalyticsRepository on the IO dispatcher.
 */
package app.content

import androidx.lifecycle.viewModelScope
import app.application.BaseApplication
import extensions.isValidString
import app.feed.AppUtils
import java.util.WeakHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import base.BaseViewModel

class ContentTracker(private val repository: AnalyticsRepository) : BaseViewModel(null) {

    /**
     * Set before the launch, so a second track call returns early even while the first request is
     * still running; it is never reset.
     */
    private var tracked = false

    fun track(
        utmId:String?,
        siteId:String?,
        contentId:String?,
        contentType: String?,
    ){
        // When utmId fails isValidString nothing is sent and tracked stays false, so a later call
        // can still track.
        if(!tracked && utmId.isValidString()){
            tracked = true
            viewModelScope.launch(Dispatchers.IO) {
                // The content type is matched here but is not part of the tracked payload.
                val event = when(contentType){
                    "blogpost" -> "blogpost"
                    "page" -> "page"
                    "album" -> "album"
                    "event" -> "event"
                    "blog_post" -> "blog_post"
                    else ->
                        "blogpost"
                }
                val data = WeakHashMap<String, String?>()
                data["utm_source"] = utmId
                data["utm_medium"] = "internal"
                data["userAgent"] = AppUtils.getUserAgent(BaseApplication.instance)
                data["siteId"] = siteId
                data["contentId"] = contentId
                data["pageName"] = "SiteContent"
                data["pageCategory"] = "content_detail"
                data["pageGroup"] = "content_detail"
                data["originType"] = "mobile"
                data["origin"] = "mobile"
                // collect() with no action is needed because the flow is cold: without it the
                // request is never sent; the emitted resources are discarded.
                repository.saveContentAnalytics(data).collect()
            }
        }
    }

}
