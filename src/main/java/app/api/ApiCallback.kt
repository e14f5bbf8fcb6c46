/*
 * Handles the replies of Retrofit calls and picks the handling by the integer type given at
 * construction, so one class serves several endpoints whose bodies arrive as Any and are cast to
 * the expected model in each branch. A successful reply mostly becomes writes to shared stores:
 * SettingsStore, AppPreferences, SessionPrefs, FileUploadCache, the database and the private
 * "NextPageTokenPopular" preferences file. It also becomes events pushed onto Rx PublishSubjects
 * or EventBus, where other screens can react to them. Type 3 applies the full configuration and
 * logs login analytics, type 4 refreshes part of it, type 2 stores the user profile, type 5 stores
 * custom-field flags and saves custom filters on a background thread, and type 7 writes a splash
 * image to the cache directory. Any type without its own branch reconnects a socket to a URL taken
 * from the reply. The caller must pass a type that matches the call's body type, because each
 * branch casts the body without checking it.
 */
package app.api

import android.os.Bundle
import analytics.AnalyticsTracker
import app.application.BaseApplication
import app.bus.ContentEventHub
import app.events.EventBus
import upload.FileUploadCache
import app.callbacks.FilterTableSaveTask
import app.config.ConfigResponse
import app.customfields.CustomFieldsResponse
import database.DatabaseHolder
import app.dialogs.AppUtils
import app.evaluation.BackgroundTasks
import app.events.TrackingEvent
import app.helpers.AppUtils as HelperAppUtils
import app.home.ResponseUtils
import errors.ErrorUtils
import app.mappers.ItemListMapper
import app.loaders.AppPreferences
import app.loaders.PrimaryQueryFunction
import app.loaders.StringResponseLoaderFactory
import app.profile.UserProfile
import app.session.SessionPrefs
import app.settings.CallbackUtils
import app.settings.SettingsStore
import app.splash.SplashResponse
import app.startup.AppActionTask
import feedbackmodel.FeedbackStatusResponse as StatusResponse
import app.support.HeadersBuilder
import app.theme.ThemeUtils
import app.uievents.CacheRefresher
import app.uievents.FeedSettingsEvent
import app.uievents.FeedToggleEvent
import app.uievents.QueryEvent
import app.uievents.SettingsEvent
import app.util2.LocaleHelper
import com.oblalin.aurora.commons.database.zeus.tables.CustomFilterTableZeus
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each instance serves one kind of call, because the type is fixed for its lifetime. Only type 3
 * uses host: it hands host the logo URL and then asks it to load mentions.
 */
class ApiCallback(
    private val host: ContentRepository,
    private val type: Int
) : Callback<Any> {

    /**
     * Each branch checks success itself. In types 1, 2, 4, 5 and 7 a failed or empty reply leaves
     * stored state unchanged, while type 3 records it as a failed login.
     */
    override fun onResponse(call: Call<Any>, response: Response<Any>?) {
        when (type) {
            0 -> {}

            1 -> {
                if (response != null && response.isSuccessful && response.errorBody() == null) {
                    val sr = response.body() as StatusResponse
                    sr.status!!.equals("error", ignoreCase = true)
                }
            }

            // Stores the signed-in user's profile. The let block runs only on a non-null body, so
            // an empty successful reply changes nothing.
            2 -> {
                if (response != null && response.isSuccessful && response.errorBody() == null) {
                    response.body()?.let { r ->
                        val p = r as UserProfile
                        SettingsStore.getInstance()
                        // The id and user name are passed to the store without any check, unlike
                        // the email below, which is saved only when it is non-empty.
                        SettingsStore.setPeopleId(p.uid)
                        SettingsStore.getInstance()
                        SettingsStore.setUserName(p.userName)
                        // The e-mail that the enterprise search's token request sends (UserEmailLoader).
                        if (AppUtils.isNonEmpty(p.email)) SettingsStore.getInstance().saveEmail(p.email)
                        // The locale tag is rewritten from hyphen to underscore form before it is
                        // applied, so "en-US" becomes "en_US". A null or empty locale leaves the
                        // current one in place.
                        if (p.getLocale() != null && p.getLocale() != "") {
                            LocaleHelper.setLocale(
                                BaseApplication.instance,
                                p.getLocale().replace("-", "_")
                            )
                        }
                        // Only the ISO zone id is guarded by a non-empty check. The zone name
                        // below is stored whatever it holds, and the numeric offset is stored only
                        // when present, widened to Long.
                        if (AppUtils.isNonEmpty(p.getTimezoneIso())) {
                            SettingsStore.getInstance()
                            SettingsStore.setUserTimezoneIso(p.getTimezoneIso())
                        }
                        SettingsStore.getInstance()
                        SettingsStore.setUserTimezoneName(p.getTimezoneName())
                        if (p.getTimezoneOffset() != null) {
                            SettingsStore.getInstance()
                            SettingsStore.setCurrentUserTimeZone(p.getTimezoneOffset().toLong())
                        }
                        // The flags for connected external file accounts are copied straight from
                        // the profile, so each one reflects the latest reply. The cloud-files flag
                        // goes to SessionPrefs instead of AppPreferences.
                        AppPreferences.getInstance()
                            .setConnectedGoogleDriveAccount(p.isHasConnectedGoogleDriveAccount())
                        AppPreferences.getInstance().setConnectedBoxAccount(p.isHasConnectedBoxAccount())
                        AppPreferences.getInstance()
                            .setConnectedOneDriveAccount(p.isHasConnectedOneDriveAccount())
                        SessionPrefs.setConnectedSharePointAccount(
                            p.isHasConnectedSharepointAccount()
                        )
                        SettingsStore.getInstance()
                        SettingsStore.setAppManager(p.getIsAppManager())
                        SettingsStore.getInstance()
                        SettingsStore.setSmallPhotoUrl(p.getProfileImageUrlOriginal())
                        // Feed sort and filter are written to FileUploadCache fields rather than
                        // to SettingsStore, so readers of the feed settings have to look there.
                        FileUploadCache.feedSort = p.getFeedSort()
                        FileUploadCache.feedFilter = p.getFeedFilter()
                        SettingsStore.setHasConnectedLinkedinAccount(p.getHasConnectedLinkedInAccount())
                        SettingsStore.getInstance()
                        SettingsStore.setHasConnectedTwitterAccount(
                            p.getHasConnectedTwitterAccount()
                        )
                    }
                }
            }

            // Applies the full configuration. Nothing is stored unless the body is a
            // ConfigResponse with status 200 and a non-null result. Any 200 reply returns at the
            // end of its block, so only an unsuccessful reply, an error body, a null body or a
            // non-200 status reaches the failure logging below.
            3 -> {
                if (response != null && response.isSuccessful && response.errorBody() == null) {
                    val resp = response.body() as ConfigResponse?
                    if (resp != null && resp.status.toInt() == 200) {
                        if (resp.result != null) {
                            SettingsStore.getInstance()
                            // The resync flag is cleared first, so it stays cleared even if a
                            // later step in this block throws.
                            SettingsStore.setNeeSyncApi(false)
                            // Brand color & logo logic
                            if (resp.result.branding.values != null) {
                                SettingsStore.getInstance()
                                // general may be null on its own, but header is read without a
                                // check. A reply that carries branding values must therefore also
                                // carry header values.
                                if (resp.result.branding.values.general != null) {
                                    // The primary color is passed to both setPrimaryColor and
                                    // setBrandColor here, before the change check further down
                                    // runs.
                                    SettingsStore.setPrimaryColor(resp.result.branding.values.general.primaryColor)
                                    SettingsStore.getInstance().setBrandColor(resp.result.branding.values.general.primaryColor)
                                    ThemeUtils.setPrimaryLinkColor(resp.result.branding.values.general.primaryLinkColor)
                                    ThemeUtils.setPrimaryDarkModeLinkColor(resp.result.branding.values.general.primaryDarkModeLinkColor)
                                }
                                SettingsStore.getInstance()
                                SettingsStore.setHeaderBackgroundColor(
                                    resp.result.branding.values.header.backgroundColor
                                )
                                SettingsStore.getInstance()
                                SettingsStore.setHeaderPreset(
                                    resp.result.branding.values.header.preset
                                )

                                if (resp.result.branding.values.general != null &&
                                    resp.result.branding.values.general.primaryDarkModeColor != null
                                ) {
                                    ThemeUtils.setPrimaryDarkModeColor(resp.result.branding.values.general.primaryDarkModeColor)
                                }
                                // The logo is requested through host only when the logo, its image
                                // and a non-empty image URL are all present. Otherwise any
                                // previously downloaded image is left as it is.
                                if (resp.result.branding.values.logo != null &&
                                    resp.result.branding.values.logo.logoImage != null &&
                                    AppUtils.isNonEmpty(
                                        resp.result.branding.values.logo.logoImage.imageUrl
                                    )
                                ) {
                                    host.downloadSplash(resp.result.branding.values.logo.logoImage.imageUrl)
                                }
                            }
                            if (resp.result.branding.values != null &&
                                resp.result.branding.values.general != null &&
                                resp.result.branding.values.general.primaryColor != null
                            ) {
                                // Detects a brand color change by comparing the new primary color,
                                // ignoring case, with the last known one. The last known one is
                                // FileUploadCache.brandColor when non-empty, else the database
                                // entry BrandColor_Internal for a signed-in user, else "". For
                                // example, "#1A2B3C" against "#1a2b3c" counts as no change, while
                                // any color against "" posts the event. The check runs after
                                // setBrandColor above, so it sees whatever that call left in those
                                // places.
                                val primaryColor = resp.result.branding.values.general.primaryColor
                                SettingsStore.getInstance()
                                if (!primaryColor.equals(
                                        if (AppUtils.isNonEmpty(FileUploadCache.brandColor)) FileUploadCache.brandColor
                                        else if (SettingsStore.isUserLoggedIn())
                                            DatabaseHolder.getDatabase().getString("BrandColor_Internal")
                                        else "",
                                        ignoreCase = true
                                    )
                                ) {
                                    val settingsEvent = SettingsEvent()
                                    settingsEvent.action = 0
                                    EventBus.getInstance().post(settingsEvent)
                                }
                            }
                            AppPreferences.getInstance().setLauncherEnabled(resp.result.launchpadEnabled)
                            SessionPrefs.setAutomatedTranslationEnabled(resp.result.isAutomatedTranslationEnabled)
                            SettingsStore.getInstance()
                            SettingsStore.setFeedPlaceholder(resp.result.feedPlaceholder)
                            // Captured before setFeedOn overwrites it. The feed toggle near the
                            // end compares this old value with the new flag, so moving this line
                            // below the setter would stop the toggle event from ever firing.
                            val wasFeedOn = SettingsStore.isFeedOn()
                            SettingsStore.getInstance()
                            SettingsStore.setFeedOn(resp.result.isFeedEnabled)
                            SettingsStore.getInstance()
                            SettingsStore.setFeedMode(resp.result.getFeedMode())

                            //Carousal config data logic starts here
                            if (SettingsStore.isHomeCarousalOn() != resp.result.isHomeCarouselEnabled) {
                                // The new home carousel flag is stored in both branches. Only a
                                // change from the stored value also posts a SettingsEvent with
                                // action 101.
                                SettingsStore.getInstance()
                                SettingsStore.setHomeCarousalOn(resp.result.isHomeCarouselEnabled)
                                val settingsEvent = SettingsEvent()
                                settingsEvent.action = 101
                                EventBus.getInstance().post(settingsEvent)
                            } else {
                                SettingsStore.getInstance()
                                SettingsStore.setHomeCarousalOn(resp.result.isHomeCarouselEnabled)
                            }

                            // Settings Event data start here
                            val feedSettingsEvent = FeedSettingsEvent()
                            // Collects the feed, advocacy and event flags. It is emitted on the
                            // StringResponseLoaderFactory subject only after every setting below
                            // has been written.
                            feedSettingsEvent.isFeedEnabled = resp.result.isFeedEnabled
                            val socialCampaignsSettings = resp.result.socialCampaignsSettings
                            if (socialCampaignsSettings != null) {
                                // The advocacy flags are updated only when all three keys are
                                // present, and each value must be a Boolean for its cast to
                                // succeed. A map that lacks any key leaves the previous flags
                                // unchanged, while a null map turns all three off.
                                if (socialCampaignsSettings.containsKey("facebookIntegrationEnabled") &&
                                    socialCampaignsSettings.containsKey("linkedinIntegrationEnabled") &&
                                    socialCampaignsSettings.containsKey("twitterIntegrationEnabled")
                                ) {
                                    SettingsStore.getInstance()
                                    SettingsStore.setEmployeeAdvocacyEnabled(
                                        socialCampaignsSettings["facebookIntegrationEnabled"] as Boolean,
                                        socialCampaignsSettings["linkedinIntegrationEnabled"] as Boolean,
                                        socialCampaignsSettings["twitterIntegrationEnabled"] as Boolean
                                    )
                                }
                            } else {
                                SettingsStore.getInstance()
                                SettingsStore.setEmployeeAdvocacyEnabled(false, false, false)
                            }
                            SettingsStore.getInstance()
                            // Read back from the store after the update above, so the event
                            // carries the stored result even when the map lacked a key.
                            feedSettingsEvent.isEmployeeAdvocacyEnabled = SettingsStore.isEmployeeAdvocacyEnabled()
                            feedSettingsEvent.isEventEnabled = resp.result.isEventOn

                            SettingsStore.getInstance()
                            // Each flag is written with its own edit and apply on the private
                            // preferences file, so the writes are queued one by one rather than in
                            // a single batch. isBlogOn is always written as false, whatever the
                            // reply says.
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("isEventOn", resp.result.isEventOn).apply()
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("isPageOn", resp.result.isPageOn).apply()
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("isAlbumOn", resp.result.isAlbumOn).apply()
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("isBlogOn", false).apply()
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("isStreetDisplayOn", resp.result.isStreetDisplayOn).apply()

                            //Carousal config data logic starts here for site Carousal
                            if (SettingsStore.isSiteCarousalOn() != resp.result.isSiteCarouselEnabled) {
                                // Follows the same pattern as the home carousel: the site carousel
                                // flag is always stored, and action 102 is posted only on a
                                // change.
                                SettingsStore.getInstance()
                                SettingsStore.setSiteCarousalOn(resp.result.isSiteCarouselEnabled)
                                val settingsEvent = SettingsEvent()
                                settingsEvent.action = 102
                                EventBus.getInstance().post(settingsEvent)
                            } else {
                                SettingsStore.getInstance()
                                SettingsStore.setSiteCarousalOn(resp.result.isSiteCarouselEnabled)
                            }

                            //Carousal config data logic ends here

                            //Recieved Listing count from response

                            if (resp.result.listingLoadSize == 0) {
                                // A load size of 0 falls back to 16 items. Any other value, for
                                // example 24, is stored unchanged.
                                SettingsStore.getInstance()
                                SettingsStore.setListingCount(16)
                            } else {
                                SettingsStore.getInstance()
                                SettingsStore.setListingCount(resp.result.listingLoadSize)
                            }

                            //Recieved Maintenance mode config data from response
                            SettingsStore.getInstance()
                            SettingsStore.setMaintenanceModeEnabled(resp.result.isMaintenanceModeEnabled())
                            SettingsStore.getInstance()
                            SettingsStore.setMyDepartment(resp.result.getDepartment())

                            //Recieved additional security flag from response
                            SettingsStore.getInstance()
                            // The security, segmentation and segment flags are copied straight
                            // from the result, with no fallback for missing values.
                            SettingsStore.setMobileAppAdditionalSecurityEnabled(
                                resp.result.isMobileAppAdditionalSecurityEnabled()
                            )
                            SettingsStore.getInstance()
                            SettingsStore.setSegmentationInProgress(
                                resp.result.isSegmentationInProgress()
                            )

                            //Recieved Segmentation status
                            SettingsStore.getInstance()
                            SettingsStore.setSegmentEnabled(resp.result.isSegmentsEnabled())

                            //Recieved Enterprise Search Flag
                            SettingsStore.getInstance()
                            // The enterprise search flag goes into the same preferences file
                            // through ResponseUtils.putBoolean rather than a direct edit.
                            ResponseUtils.putBoolean(
                                BaseApplication.instance,
                                "NextPageTokenPopular",
                                0,
                                "sharePointFullSearchEnabled",
                                resp.result.isSharePointFullSearchEnabled()
                            )

                            //Recieved Microsoft Teams Sharing flag
                            SessionPrefs.setMicrosoftTeamsEnabled(resp.result.getMicrosoftTeamsEnabled())

                            //Recieved Recognition status
                            SessionPrefs.setRecognitionUserReady(resp.result.isRecognitionUserReady())

                            //Recieved Releaseversion from response
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putString("releaseVersion", resp.result.getReleaseVersion()).apply()

                            //Recieved SysAdmin from response
                            SettingsStore.getInstance()
                            // The admin and unlisted-manager flags are written twice, under
                            // different keys from different getters: systemadmin and
                            // unlistedmanager here, isSysAdmin and isUnlistedManager further down.
                            // A reader must use the key that matches the getter it expects.
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("systemadmin", resp.result.getSysAdmin()).apply()

                            //Recieved UnlistedManager from response
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("unlistedmanager", resp.result.getUnlistedManager()).apply()

                            //Recieved ExpertiseControlledByManager from response
                            SettingsStore.getInstance()
                            SettingsStore.setExpertiseCreateControlledByManager(
                                resp.result.getExpertiseControlledByManager()
                            )
                            // Feedback is enabled when the recipient list is null or non-empty,
                            // and disabled only when the list is present but empty.
                            AppPreferences.getInstance().setFeedbackEnabled(
                                if (resp.result.getFeedbackRecipients() != null) {
                                    !resp.result.getFeedbackRecipients().isEmpty()
                                } else true
                            )
                            // The add-on flags are set only when the list has entries. An empty
                            // list leaves the previous video and sentiment values in place, while
                            // a non-empty list without "video" turns video off.
                            if (resp.result.addOns.size > 0) {
                                AppPreferences.getInstance()
                                    .setNativeVideoEnabled(resp.result.addOns.contains("video"))
                                SessionPrefs.setSAEnabled(resp.result.addOns.contains("sentiment_ai"))
                            }
                            // This flag goes into SessionPrefs.preferences, which is a different
                            // store from the preferences file used above.
                            SessionPrefs.preferences.edit()
                                .putBoolean("isNewTipTapEnabled", resp.result.isNewTiptapEnabled).apply()

                            // Type 4 writes the same research, connected-account, CRM and upload
                            // flags, so either call updates them.
                            AppPreferences.getInstance()
                                .setEmailProductResearch(resp.result.isEmailProductResearch)
                            AppPreferences.getInstance()
                                .setConnectedDropBoxAccount(resp.result.getHasConnectedDropboxAccount())
                            AppPreferences.getInstance()
                                .setConnectedGoogleDriveAccountOrg(resp.result.getHasConnectedGoogleDriveAccount())
                            SessionPrefs.setConnectedSharePointAccount(
                                resp.result.isSharepointEnabled
                            )
                            AppPreferences.getInstance().setCrmEnabled(resp.result.isCRMEnabled)
                            AppPreferences.getInstance()
                                .setFileUploadAllowed(resp.result.getAllowFileUpload())
                            SettingsStore.getInstance()
                            // The people count is stored as an Int through CallbackUtils in the
                            // same preferences file. The notification count after it goes straight
                            // to SettingsStore.
                            CallbackUtils.putInt(
                                BaseApplication.instance,
                                "NextPageTokenPopular",
                                0,
                                "PeopleCount",
                                resp.result.getPeopleCount()
                            )
                            SettingsStore.setNotificationCount(resp.result.getNotificationCount())
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("isSysAdmin", resp.result.isSysAdmin()).apply()
                            SettingsStore.getInstance()
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
                                .putBoolean("isUnlistedManager", resp.result.isUnlistedManager()).apply()
                            SettingsStore.getInstance()
                            SettingsStore.setPackageVersion(resp.result.getPackageVersion())
                            AppUtils.downloadMobileContentAssets()
                            SettingsStore.getInstance()
                            SettingsStore.setAlertBackgroundColor(resp.result.getAlertBackgroundColor())
                            SettingsStore.getInstance()
                            SettingsStore.setAlertTextColor(resp.result.getAlertTextColor())
                            // A null or empty segment id is normalised to "", so the store
                            // receives "" rather than null from this path.
                            if (resp.result.getSegmentID() != null && !resp.result.getSegmentID().isEmpty()) {
                                SettingsStore.getInstance()
                                SettingsStore.setSegmentId(resp.result.getSegmentID())
                            } else {
                                SettingsStore.getInstance()
                                SettingsStore.setSegmentId("")
                            }
                            SettingsStore.getInstance()
                            SettingsStore.setSegmentAttributeValue(resp.result.getSegmentAttributeValue())
                            SettingsStore.getInstance()
                            SettingsStore.setFacebookAppId(resp.result.getSocialCampaignsFacebookAppId())
                            SettingsStore.getInstance()
                            SettingsStore.setSegmentColumnName(resp.result.getSegmentColumnName())
                            // Records a successful login. The put is wrapped in a try because
                            // JSONObject.put is declared to throw JSONException.
                            AnalyticsTracker.logEvent(TrackingEvent.loginStatus, JSONObject().apply {
                                try {
                                    put("status", "yes")
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    ErrorUtils.logException(e)
                                }
                            })

                            AnalyticsTracker.getInstance()
                            AnalyticsTracker.onLogin()
                            AnalyticsTracker.getInstance()
                            // The platform analytics login event carries the user id that
                            // SettingsStore holds at this point, under the name produced by
                            // HelperAppUtils.toLowerEnglish.
                            val bundle = Bundle()
                            bundle.putString("user_id", SettingsStore.getUserId())
                            BaseApplication.instance
                                .analytics
                                .logEvent(HelperAppUtils.toLowerEnglish("EVENT_LOGIN"), bundle)
                            // A feed toggle is emitted on the HeadersBuilder subject only when the
                            // feed flag changed, and feedHidden is the inverse of the new flag.
                            // For example, wasFeedOn true with isFeedEnabled false sends
                            // feedHidden true, and false with true sends feedHidden false.
                            if (wasFeedOn != resp.result.isFeedEnabled) {
                                if (!resp.result.isFeedEnabled) {
                                    val feedToggleEvent = FeedToggleEvent()
                                    feedToggleEvent.feedHidden = true
                                    feedToggleEvent.feedEnabled = resp.result.isFeedEnabled
                                    (HeadersBuilder.getInstance().value as PublishSubject<Any>).onNext(feedToggleEvent)
                                } else {
                                    val feedToggleEvent = FeedToggleEvent()
                                    feedToggleEvent.feedHidden = false
                                    feedToggleEvent.feedEnabled = resp.result.isFeedEnabled
                                    (HeadersBuilder.getInstance().value as PublishSubject<Any>).onNext(feedToggleEvent)
                                }
                            }
                            (StringResponseLoaderFactory.getInstance().holder as PublishSubject<Any>)
                                .onNext(feedSettingsEvent)
                            // The feed settings event has just been emitted, after every write
                            // above. Then host loads mentions and the enterprise search list is
                            // saved.
                            host.loadMentions()
                            ItemListMapper.saveEnterpriseSearchList(resp.result.getEnterpriseSearchList())
                            // The deploy environment is refreshed when the cached value is null,
                            // fails isValidString, or differs from the reply. For example, cached
                            // "a" with reply "b" becomes "b". The cache gets "" when the reply has
                            // none, while the database, written only for a signed-in user,
                            // receives the reply value as it is.
                            val deployEnvInAPI = resp.result.deploy_env
                            if (FileUploadCache.deployEnv == null ||
                                !HelperAppUtils.isValidString(FileUploadCache.deployEnv) ||
                                FileUploadCache.deployEnv != deployEnvInAPI
                            ) {
                                FileUploadCache.deployEnv = deployEnvInAPI ?: ""
                                if (SessionPrefs.isUserLoggedIn()) {
                                    DatabaseHolder.getDatabase()
                                        .putString("deploy_env", deployEnvInAPI)
                                }
                            }
                            // The key is stored and background tasks are started only when
                            // getHarnessKey returns a string that passes isValidString. Otherwise
                            // neither happens.
                            if (HelperAppUtils.isValidString(resp.result.getHarnessKey())) {
                                ThemeUtils.setHarnessKey(resp.result.getHarnessKey())
                                BackgroundTasks.start()
                            }
                        }
                        // Returns for any 200 status, even when result is null, so such a reply is
                        // neither applied nor logged as a failed login.
                        return
                    }
                }
                // A failed config call is tracked as an unsuccessful login
                val rawResponse = response!!.raw()
                // Reached for unsuccessful replies, error bodies, null bodies and non-200
                // statuses. It logs the HTTP message and code of the raw OkHttp response as a
                // failed login.
                val loginFailure = JSONObject()
                try {
                    loginFailure.put("status", "no")
                    loginFailure.put("error_message", rawResponse.message)
                    loginFailure.put("error_code", rawResponse.code)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorUtils.logException(e)
                }
                AnalyticsTracker.logEvent(TrackingEvent.loginStatus, loginFailure)
            }

            // Refreshes part of the configuration. It uses the same 200 and non-null result checks
            // as type 3 but logs nothing on failure. The whole block sits in one try, so any
            // exception stops the remaining steps and is only logged.
            4 -> {
                if (response != null && response.isSuccessful && response.errorBody() == null) {
                    val resp = response.body() as ConfigResponse?
                    if (resp != null && resp.status.toInt() == 200 && resp.result != null) {
                        try {
                            SettingsStore.getInstance()
                            // The resync flag is cleared first, as in type 3.
                            SettingsStore.setNeeSyncApi(false)
                            //Recieved Notification Count
                            SettingsStore.getInstance()
                            // Only the notification count, connected-account, CRM, upload,
                            // security, feedback and research settings are refreshed. Branding,
                            // feed, carousel and segment settings keep the values type 3 stored.
                            SettingsStore.setNotificationCount(resp.result.getNotificationCount())
                            //Recieved Dropbox Account Connected Flag
                            AppPreferences.getInstance()
                                .setConnectedDropBoxAccount(resp.result.getHasConnectedDropboxAccount())
                            AppPreferences.getInstance()
                                .setConnectedGoogleDriveAccountOrg(resp.result.getHasConnectedGoogleDriveAccount())
                            SessionPrefs.setConnectedSharePointAccount(
                                resp.result.isSharepointEnabled
                            )
                            AppPreferences.getInstance().setCrmEnabled(resp.result.isCRMEnabled)
                            AppPreferences.getInstance()
                                .setFileUploadAllowed(resp.result.getAllowFileUpload())
                            SettingsStore.getInstance()
                            SettingsStore.setMobileAppAdditionalSecurityEnabled(
                                resp.result.isMobileAppAdditionalSecurityEnabled()
                            )
                            // The cache refresh is pushed on ContentEventHub inside its own try,
                            // so a failure while emitting does not skip the feedback and research
                            // steps after it.
                            val event = CacheRefresher()
                            event.refresh = true
                            val eventHub = ContentEventHub.getInstance()
                            try {
                                (eventHub.subject as PublishSubject<Any>).onNext(event)
                            } catch (exp: Exception) {
                                exp.printStackTrace()
                                ErrorUtils.logException(exp)
                            }
                            AppPreferences.getInstance().setFeedbackEnabled(
                                if (resp.result.getFeedbackRecipients() != null) {
                                    !resp.result.getFeedbackRecipients().isEmpty()
                                } else true
                            )
                            // After these flags, a QueryEvent is pushed on the
                            // PrimaryQueryFunction subject as the last step. It is sent only if no
                            // earlier step in the block threw.
                            AppPreferences.getInstance()
                                .setEmailProductResearch(resp.result.isEmailProductResearch)
                            (PrimaryQueryFunction.getInstance().holder as PublishSubject<Any>).onNext(QueryEvent())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ErrorUtils.logException(e)
                        }
                    }
                }
            }

            // Stores the custom-field settings. This branch needs a non-null successful response
            // with no error body, and the body must be a CustomFieldsResponse.
            5 -> {
                if (response!!.isSuccessful && response.errorBody() == null) {
                    val resp = response.body() as CustomFieldsResponse
                    for (i in 0 until resp.customFields.size) {
                        val customField = resp.customFields[i]
                        // Each known mapping key sets one display flag in the preferences file,
                        // and keys not listed are skipped. When a key repeats, the last field in
                        // the list wins, because each write overwrites the one before.
                        when (customField.mapping_key) {
                            "first_name" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isFirstNameDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "last_name" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isLastNameDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "country_code" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isCountryDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "mobile" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isMobileDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "phone" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isPhoneDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "extn" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isExtensionDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "city" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isCityDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "title" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isTitleDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "about" -> {
                                SettingsStore.getInstance()
                                // For about, the editable flag is stored as well as the display
                                // flag.
                                BaseApplication.instance
                                    .getSharedPreferences("NextPageTokenPopular", 0)
                                    .edit()
                                    .putBoolean("isAboutMeDisplayOn", customField.is_displayable())
                                    .apply()
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular", 0,
                                    "isAboutEditible",
                                    customField.is_editable()
                                )
                            }
                            "department" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isDepartmentDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "people_category_id" -> {
                                // The category flag goes into SessionPrefs.preferences, not into
                                // the file the other keys use.
                                SessionPrefs.preferences.edit()
                                    .putBoolean("isCategoryDisplayOn", customField.is_displayable())
                                    .apply()
                            }
                            "start_date" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isJoiningDateDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "birthday_day" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isBirthDateDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                            "timezone" -> {
                                SettingsStore.getInstance()
                                ResponseUtils.putBoolean(
                                    BaseApplication.instance,
                                    "NextPageTokenPopular",
                                    0,
                                    "isTimeZoneDisplayOn",
                                    customField.is_displayable()
                                )
                            }
                        }
                    }
                    // The second pass keeps only fields that are both custom and displayable, so
                    // every saved row has 1 in its custom and displayable columns. The other
                    // booleans become 1 or 0, and sequence is kept as given.
                    var isCustomFieldDisplayable = false
                    val mList = ArrayList<CustomFilterTableZeus>()
                    for (i in resp.customFields.indices) {
                        if (resp.customFields[i].is_custom() && resp.customFields[i].is_displayable()) {
                            mList.add(
                                CustomFilterTableZeus(
                                    resp.customFields[i].id,
                                    resp.customFields[i].integration_name,
                                    resp.customFields[i].label,
                                    resp.customFields[i].label_plural,
                                    resp.customFields[i].table_name,
                                    resp.customFields[i].field_name,
                                    resp.customFields[i].mapping_key,
                                    if (resp.customFields[i].is_required()) 1 else 0,
                                    if (resp.customFields[i].is_sync_enabled()) 1 else 0,
                                    if (resp.customFields[i].is_custom()) 1 else 0,
                                    if (resp.customFields[i].is_editable()) 1 else 0,
                                    if (resp.customFields[i].is_filterable()) 1 else 0,
                                    if (resp.customFields[i].is_displayable()) 1 else 0,
                                    if (resp.customFields[i].is_html()) 1 else 0,
                                    if (resp.customFields[i].is_select_multi()) 1 else 0,
                                    resp.customFields[i].sequence
                                )
                            )
                            isCustomFieldDisplayable = true
                        }
                    }
                    // The list is saved on a new thread even when it is empty. When no field
                    // qualified, a second thread running AppActionTask(11) also starts, and the
                    // two threads run in no fixed order.
                    Thread(FilterTableSaveTask(mList, 1)).start()
                    if (!isCustomFieldDisplayable) {
                        Thread(AppActionTask(11)).start()
                    }
                }
            }

            6 -> {

            }


            7 -> {
                // Writes the response body to the cache directory as splash.png.
                downloadSplash(response)
            }

            else -> {
                // Handles every type without its own branch, including negative ones. The body
                // must be a SplashResponse whose status is not "error" and whose result is set.
                // The current socket is then closed, its fields are cleared, and
                // ThemeUtils.booleanResult connects to the URL from the reply. A failed cast or a
                // null status is caught and printed before the close, so the socket stays as it
                // was.
                if (response!!.isSuccessful) {
                    response.body()?.let { r ->
                        try {
                            val splashResponse = r as SplashResponse
                            if (!splashResponse.status!!.equals("error", ignoreCase = true) &&
                                splashResponse.result != null
                            ) {
                                val wsurl = splashResponse.result.url
                                val socket = ThemeUtils.booleanResult
                                // Errors while closing the old socket are printed and do not stop
                                // the reconnect below.
                                try {
                                    val webSocket = socket.webSocket
                                    if (webSocket != null) {
                                        webSocket.close(1000, null)
                                    }
                                    socket.webSocket = null
                                    socket.listener = null
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                ThemeUtils.booleanResult.connect(wsurl)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces cacheDir/splash.png with the bytes of the body. The body must be a ResponseBody, so
     * the call has to be declared to return raw bytes. Any existing file is deleted first, so a
     * failed copy leaves no image rather than an older one.
     */
    private fun downloadSplash(response: Response<Any>?) {
        if (response != null && response.isSuccessful && response.errorBody() == null) {
            val typedBody = response.body() as ResponseBody
            try {
                // Uses a fixed name in the app cache directory. onFailure deletes the same path
                // for type 7.
                val file = File(BaseApplication.instance.cacheDir, "splash.png")
                if (file.exists()) {
                    file.delete()
                }
                file.createNewFile()
                var input: InputStream? = null
                var output: FileOutputStream? = null
                try {
                    val buffer = ByteArray(4096)
                    typedBody.contentLength()
                    input = typedBody.byteStream()
                    output = FileOutputStream(file)
                    // Copies in 4096-byte chunks until read returns -1. An IOException mid-copy is
                    // logged and the partly written file is deleted.
                    var count = input.read(buffer)
                    while (count != -1) {
                        output.write(buffer, 0, count)
                        count = input.read(buffer)
                    }
                    output.flush()
                } catch (e: IOException) {
                    file.delete()
                    ErrorUtils.logException(e)
                    e.printStackTrace()
                } finally {
                    // Both streams are closed in finally whether or not the copy succeeded, and
                    // the null checks cover a failure before a stream was opened.
                    input?.close()
                    output?.close()
                }
            } catch (e: IOException) {
                // failures while creating the file or closing the streams are ignored
            }
        }
    }

    /**
     * Failures are only printed for types 0 to 6. Type 7 also removes any cached splash.png, so a
     * failed download leaves no image behind. Any other type does nothing at all.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        when (type) {
            0,1,2,3,4,5,6 -> {
                t.printStackTrace()
            }
            7 -> {
                val file = File(BaseApplication.instance.cacheDir, "splash.png")
                if (file.exists()) {
                    file.delete()
                }
                t.printStackTrace()
            }
        }
    }
}
