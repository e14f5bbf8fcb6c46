/*
 * Gathers install and device details into a string map and posts it once through the repository's
 * rest service. The response becomes a Resource, and any thrown error is caught as a Failure. The
 * collector discards every value, so callers get nothing back.
 */
package app.login

import android.os.Build
import app.feed.AppUtils as TextUtils2
import app.config.RemoteConfig
import constants.AppConstants
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import mapper.ResponseMapper
import resource.Failure
import resource.Resource
import session.SessionManager
import streams.SettingsRewinder

// ─────────────────────────────────────────────────────────────────
// DEVICE INFO LOGGER
// ─────────────────────────────────────────────────────────────────

/**
 * Collects device / app install info and sends it to the backend for logging.
 * Side-effect only — no emissions to consumers.
 */
suspend fun LoginViewModel.DeviceInfoLogger(url: String, peopleId: String, orgId: String) {


    val param = hashMapOf<String, String>()
    param["dri"] = TextUtils2.buildSecureToken()

    SettingsRewinder.getPrefsInstance()
    param["app_version"] = "4.80.00"
    // Install time is the first-login value when it has a value. Otherwise it comes from remote
    // config, but only if the session reports the app as installed. In every other case it is an
    // empty string.
    var appInstalltime =
        if (TextUtils2.hasValue(AppConstants.firstLoginDatetime))
            AppConstants.firstLoginDatetime
        else if (SessionManager.isAppInstalled()) {
            RemoteConfig.getInstance().getString("isAppInstalledTime")
        } else {
            ""
        }
    param["first_login_datetime"] = appInstalltime.toString()
    param["platform"] = "android"
    param["os_version"] = Build.VERSION.SDK_INT.toString()
    param["device_model"] = "${Build.MANUFACTURER} ${Build.MODEL}"
    param["org_id"] = orgId
    param["people_id"] = peopleId


    flow<Resource<Any?>> {
        val response = repository.restService
            .sendAppInstallLog(url, param)
        emit(ResponseMapper.toResource(response))
    }
        .catch { e -> emit(Failure(null, "error", ResponseMapper.wrapError(e))) }
        .collect { }

}
