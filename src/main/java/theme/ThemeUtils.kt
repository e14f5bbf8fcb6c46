package theme

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import databinding.FeedContentBinding

object ThemeUtils {
    /** Whether the crop screen (backend type 1) may take a photo with the camera. */
    @JvmField var useCameraIntent: Boolean = false

    /** The brand colour used when the organisation has none. */
    @JvmStatic
    fun getDefaultColor(): String = "#1A73E8"

    /** The signed-in user's people id. */
    @JvmStatic
    fun currentPeopleId(): String? = app.settings.SettingsStore.currentPeopleId()
    /** The brand colour of the organisation, as a colour int. */
    @JvmStatic
    fun getPrimaryColor(): Int = app.settings.SettingsStore.getBrandColor()

    /** The colour that tints selected controls: the brand colour. */
    @JvmStatic
    fun getThemeColor(): Int = getPrimaryColor()

    /** The HTML body of a backend type 2 post as the feed shows it. */
    @JvmStatic
    fun getBodyText(item: FeedPostRequest): String = item.body ?: ""

    /** Shows [html] rendered, with its links tappable. */
    @JvmStatic
    fun setHtmlText(view: TextView, html: String?) {
        view.text = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** A post row's actions (like, reply, share, more) can be used only while [enabled]. */
    @JvmStatic
    fun setActionsEnabled(binding: FeedContentBinding, enabled: Boolean) =
        setEnabled(listOf(binding.clLike, binding.lytReplyOnPost, binding.rlShare, binding.ivMoreOptions), enabled)

    /** A row's actions answer taps, and look it, only while [enabled]. */
    private fun setEnabled(actions: List<View>, enabled: Boolean) {
        for (view in actions) {
            view.isEnabled = enabled
            view.alpha = if (enabled) 1f else 0.4f
        }
    }

    /** The footer of a post row: its actions work once the post is published, and its reactions show when it has any. */
    @JvmStatic
    fun bindFooter(binding: FeedContentBinding, published: Boolean, item: FeedPostRequest, postType: Int) {
        setActionsEnabled(binding, published)
        binding.tvPeopleReactions.visibility = if (published && item.likeCount > 0) View.VISIBLE else View.GONE
    }

    /** Opens the profile of [peopleId] (the signed-in user's own as their self profile). */
    @JvmStatic
    fun openProfile(context: Context, peopleId: String) =
        com.oblalin.aurora.sfcore.home.fragment.HomeFragment.openProfile(context, peopleId)
    // The org's link and dark-mode colours and feature-flag key from the config sync.
    @JvmField var primaryLinkColor: String? = null
    @JvmField var primaryDarkModeLinkColor: String? = null
    @JvmField var primaryDarkModeColor: String? = null
    @JvmField var harnessKey: String? = null
    @JvmStatic fun setPrimaryLinkColor(color: String?) { primaryLinkColor = color }
    @JvmStatic fun setPrimaryDarkModeLinkColor(color: String?) { primaryDarkModeLinkColor = color }
    @JvmStatic fun setPrimaryDarkModeColor(color: String?) { primaryDarkModeColor = color }
    @JvmStatic fun setHarnessKey(key: String?) { harnessKey = key }

    /** The app's live-update socket, reconnected to the URL each endpoint call returns. */
    @JvmField val booleanResult = LiveSocket()

    class LiveSocket {
        var webSocket: okhttp3.WebSocket? = null
        var listener: okhttp3.WebSocketListener? = null
        private val client by lazy { okhttp3.OkHttpClient() }

        fun connect(url: String) {
            webSocket?.close(1000, null)
            val socketListener = object : okhttp3.WebSocketListener() {}
            listener = socketListener
            webSocket = client.newWebSocket(okhttp3.Request.Builder().url(url).build(), socketListener)
        }
    }

    // Session values the HTTP interceptor reads and rewrites (backend type 2 store).
    private fun db() = database.DatabaseHolder.getDatabase()

    @JvmStatic
    fun getBaseUrl(): String = app.settings.SettingsStore.getBaseUrl()

    @JvmStatic
    fun getInstanceUrl(): String = app.settings.SettingsStore.getInstanceUrl() ?: ""

    /** The organisation's own instance, from the e-mail check; the signed-in instance while it has none. */
    @JvmStatic
    fun getDefaultInstanceUrl(): String =
        app.settings.SettingsStore.getOrgSfInstanceUrl().takeUnless { it.isNullOrEmpty() } ?: getInstanceUrl()

    @JvmStatic
    fun getOrgBaseUrl(): String = getBaseUrl()

    /** The token endpoint, which the interceptor leaves pointed where it is. */
    @JvmStatic
    fun getLoginUrl(): String = getBaseUrl() + "services/oauth2/token"

    @JvmStatic
    fun getBearerToken(): String = app.settings.SettingsStore.getAccessToken() ?: ""

    @JvmStatic
    fun getRefreshToken(): String = db().getString("RefreshToken")

    /** The session's refresh token, which renews its access token. */
    @JvmStatic
    fun getSessionId(): String = getRefreshToken()

    /** Moves the session to [instanceUrl] after the server redirected it. */
    @JvmStatic
    fun setSessionId(instanceUrl: String?) {
        if (instanceUrl.isNullOrEmpty()) return
        upload.FileUploadCache.instanceUrl = instanceUrl
        db().putString("instance_url", instanceUrl)
    }

    /** The domain a redirect pointed at, which the domain check verifies next. */
    @JvmStatic
    fun setDomain(domain: String?) = db().putString("pending_domain", domain)

    @JvmStatic
    fun getPendingDomain(): String = db().getString("pending_domain")

    /** The last answer of the org-info call that failed with a server error. */
    @JvmField var errorBody: String? = null

    @JvmStatic
    fun setBody(body: String?) {
        errorBody = body
    }

    /** The signed-in user's e-mail kept from the profile, or null. */
    @JvmStatic
    fun getCachedEmail(): String? = db().getString("user_email").ifEmpty { null }

    /** The signed-in user's id, as the analytics events carry it. */
    @JvmStatic
    fun getUserId(): String = app.settings.SettingsStore.getUserId() ?: ""

    @JvmStatic
    fun getCurrentUserId(): String = getUserId()

    /** Shows the photos of up to three of [people] in [container], each overlapping the one before. */
    @JvmStatic
    fun loadUserImages(container: android.view.ViewGroup, people: List<com.oblalin.aurora.commons.model.people.PeopleItem>,
                       picasso: com.squareup.picasso.Picasso, context: Context) {
        container.removeAllViews()
        val size = (32 * context.resources.displayMetrics.density).toInt()
        people.take(3).forEachIndexed { index, person ->
            val image = android.widget.ImageView(context)
            container.addView(image, android.widget.LinearLayout.LayoutParams(size, size).apply { if (index > 0) marginStart = -size / 3 })
            val url = person.img
            if (url.isNullOrEmpty()) image.setImageResource(com.simpplr.cb.softbanksbgi.R.drawable.profile_redesign_placeholder)
            else picasso.load(url).placeholder(com.simpplr.cb.softbanksbgi.R.drawable.profile_redesign_placeholder).resize(size, size).centerCrop().into(image)
        }
    }

    /** Opens the screen for a delegated or scheduled award, as the manage-awards list does. */
    @JvmStatic
    fun openDelegateItem(context: androidx.fragment.app.FragmentActivity, item: com.oblalin.aurora.commons.model.recognition_hub.DelegateItem) {
        app.helpers.AppUtils.getAwardIntent(context, item, false)?.let(context::startActivity)
    }

    /** The HTML body of a backend type 1 post as the feed shows it. */
    @JvmStatic
    fun getBodyText(item: com.oblalin.aurora.sfcore.model.feed.FeedItem): String = item.body ?: ""

    /** A b1 row's header: the awarder's name on a recognition post, else the author's, linked to their profile through [callBack]. */
    @JvmStatic
    fun bindUserName(item: com.oblalin.aurora.sfcore.model.feed.FeedItem, view: TextView, shared: Boolean, from: app.feed.Section?,
                     callBack: Any?, isRecognitionPost: Boolean, comment: Boolean) {
        val (name, id) = if (isRecognitionPost) item.recognitionAwardedBy?.let { it.name to it.peopleId } ?: (null to null)
            else item.authoredBy?.let { it.name to (it.id ?: it.userId) } ?: (null to null)
        val span = android.text.SpannableString(name.orEmpty())
        val color = androidx.core.content.ContextCompat.getColor(view.context, com.simpplr.cb.softbanksbgi.R.color.black_90)
        common.CommonUtils.applyLinkSpan(textspans.LinkClickSpan(common.CommonUtils.peopleLink(id), callBack, color, 3), span, 0, span.length, color, android.graphics.Typeface.DEFAULT_BOLD)
        view.text = span
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** The width a feed row's media may take: the screen's. */
    @JvmStatic
    fun getFeedWidth(metrics: android.util.DisplayMetrics): Int = metrics.widthPixels

    /** A tap on a media tile opens the [index]th of [media] (a video's own thumbnail link, an image's rendition) in a viewer. */
    @JvmStatic
    fun setImageClickListener(view: View, index: Int, media: List<Any>) {
        view.setOnClickListener {
            val file = media.getOrNull(index) as? com.oblalin.aurora.sfcore.model.feed.FeedFileItem ?: return@setOnClickListener
            val url = if (file.context?.contains("native_video") == true) file.thumbnail else app.dialogs.AppUtils.buildFileThumbnailUrl(file.id)
            if (!url.isNullOrEmpty()) runCatching { view.context.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))) }
        }
    }

    /** A b1 recognition row's actions (like, reply, share, more) can be used only while [enabled]. */
    @JvmStatic
    fun setPostActionsEnabled(binding: app.feed.ui.FeedRecognitionBinding, enabled: Boolean) =
        setEnabled(listOf(binding.likeLayout, binding.commentLayout, binding.shareLayout, binding.moreOptions), enabled)
}
