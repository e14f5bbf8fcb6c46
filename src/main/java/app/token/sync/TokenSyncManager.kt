/*
 * Fetches and renews the app's tokens with blocking network calls, keeping copies in AppConstants
 * and ThemeUtils. The two fetch methods are synchronized on the instance. When a call cannot run,
 * fails or throws IOException, they fall back to the cached token, or to an empty string. The two
 * access-token methods store a renewed token in ThemeUtils and report the outcome on the
 * session-state and token-renewed buses. False on the session bus goes with a logout. Each method
 * blocks the calling thread until its call returns.
 */
package app.token.sync

import com.oblalin.aurora.commons.model.token.TokenRequest
import com.oblalin.aurora.networking.api_services.TokenService

import app.analytics.AnalyticsManager2

import api.ApiServiceProvider

import app.util2.AppUtils

import constants.AppConstants

import di.AppModule

import events.SessionStateBusProvider
import events.TokenRenewedBusProvider

import network.ServiceFactory

import okio.v

import prefs.ThemeUtils

import java.io.IOException
import java.util.WeakHashMap

import kotlin.text.Regex

/**
 * Synchronously fetches and renews the tokens used by the app.
 */
class TokenSyncManager {

    companion object {

        /**
         * Marked volatile so a write from one thread is visible to readers on other threads.
         */
        @Volatile
        var instance: TokenSyncManager? = null

        val sharedRetrofit: retrofit2.a_2 = retrofit2.a_2()
    }

    /**
     * Built once per instance. If it or its apiClient is null, every call below is null, so the
     * fetch methods return their fallback and renewAccessToken takes its logout branch.
     */
    val serviceRegistry: ApiServiceProvider? = ServiceFactory(AppModule(1)).tokenService()

    @Synchronized
    fun fetchSentimentToken(): String? {
        val sentimentTokenSynchronized =
            serviceRegistry?.apiClient?.create(TokenService::class.java)?.sentimentTokenSynchronized

        try {
            val response = sentimentTokenSynchronized?.execute()

            // Only a 200 that carries a non-null token counts; any other code or a null body falls
            // through to the fallback below.
            if (response != null && response.code() == 200 && response.body()?.result?.token != null) {
                val newSentimentToken = response.body()?.result?.token ?: ""

                // Writes the cache only when it is absent, invalid or different, so receiving the
                // same token again leaves it untouched.
                if (!AppConstants.hasListenerSuiteToken() ||
                    !AppUtils.isValidString(AppConstants.cachedListenerSuiteToken()) ||
                    AppConstants.cachedListenerSuiteToken() != newSentimentToken
                ) {
                    AppConstants.setListenerSuiteToken(newSentimentToken)
                }

                return response.body()?.result?.token
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Reached on failure or IOException: returns the cached token only if it is present and
        // valid, otherwise an empty string.
        return if (
            AppConstants.hasListenerSuiteToken() &&
            AppUtils.isValidString(AppConstants.cachedListenerSuiteToken())
        ) {
            AppConstants.cachedListenerSuiteToken()
        } else {
            ""
        }
    }

    /*
     * Fetches the JWT token synchronously and assigns it to static member variables for future use.
     */
    @Synchronized
    fun fetchJwtToken(): String {
        // The current epoch milliseconds, as a decimal string, are sent with the request.
        val currentTime = System.currentTimeMillis().toString()
        val quesAnsTokenSynchronized =
            serviceRegistry?.apiClient?.create(TokenService::class.java)?.getQuesAnsTokenSynchronized(currentTime)

        try {
            val response = quesAnsTokenSynchronized?.execute()

            if (response != null && response.code() == 200) {
                // A 200 with no jwtToken yields an empty string, which is cached if it differs
                // from the stored value and then returned.
                val newJwtToken = response.body()?.result?.jwtToken ?: ""

                if (AppConstants.jwtToken == null ||
                    !AppUtils.isValidString(AppConstants.cachedJwtToken()) ||
                    AppConstants.cachedJwtToken() != newJwtToken
                ) {
                    AppConstants.setJwtToken(newJwtToken)
                }

                return response.body()?.result?.jwtToken ?: ""
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Same fallback as fetchSentimentToken, but gated on AppConstants.jwtToken being non-null.
        return if (
            AppConstants.jwtToken != null &&
            AppUtils.isValidString(AppConstants.cachedJwtToken())
        ) {
            AppConstants.cachedJwtToken()
        } else {
            ""
        }
    }

    /**
     * Not synchronized, unlike the fetch methods. Returns whatever access token ThemeUtils holds
     * at the end: the new one after a success with a matching instance URL, otherwise the earlier
     * one.
     */
    fun refreshAccessToken(refreshToken: String): String {
        val params: MutableMap<String, String?> = WeakHashMap()
        params["grant_type"] = "refresh_token"
        params["client_id"] = ThemeUtils.getClientId()
        params["client_secret"] = ThemeUtils.getClientSecret()
        // Turns encoded equals signs back into '=' before sending, e.g. "abc%3D%3D" becomes
        // "abc==".
        params["refresh_token"] =
            Regex("%3D").replace(refreshToken, "=")
        val url = ThemeUtils.getBaseUrl() + "services/oauth2/token"

        val refreshTokenCall =
            serviceRegistry?.apiClient?.create(TokenService::class.java)?.getRefreshToken(url, params)

        try {
            val response = refreshTokenCall?.execute()!!

            // A 400 logs out and emits false on the session bus; it then fails the success check
            // below, so nothing is stored.
            if (response.code() == 400) {
                v.E("Logout", "in syncserveroperations token response code = 400 ")
                AnalyticsManager2.getInstance().logout()
                val sessionStateBus = SessionStateBusProvider.get()
                try {
                    sessionStateBus.subject.onNext(false)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
            if (response.isSuccessful && response.errorBody() == null) {
                val authResponse = response.body()

                v.E("Logout", "access token renewed ************")

                // A different instance URL ends the session instead of storing the new token
                if (!(authResponse?.getInstanceUrl()
                        .equals(ThemeUtils.getInstanceUrl()))
                ) {
                    val sessionStateBus = SessionStateBusProvider.get()
                    try {
                        sessionStateBus.subject.onNext(false)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    return ThemeUtils.getAccessToken()
                }
                ThemeUtils.setAccessToken(authResponse?.getAccessToken())
                // A null instance URL is stored as an empty string.
                ThemeUtils.setInstanceUrl(authResponse?.getInstanceUrl() ?: "")
            }

        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ThemeUtils.getAccessToken()
    }

    /**
     * Sends no refresh token of its own, and treats every response that is not a clean 200, or is
     * null, as a logout.
     */
    fun renewAccessToken(): String {
        val refreshTokenApi = TokenRequest(
            ThemeUtils.getClientSecret(),
            ThemeUtils.getClientId(),
            "refresh_token"
        )
        val refreshToken =
            serviceRegistry?.apiClient?.create(TokenService::class.java)?.getRefreshToken(refreshTokenApi)

        try {
            val response = refreshToken?.execute()

            // All four checks must pass; a null response, e.g. from a null serviceRegistry, goes
            // to the logout branch.
            if (response != null && response.isSuccessful && response.errorBody() == null && response.code() == 200) {
                val authResponse = response.body()
                v.E("Logout", "in token renewed success")

                ThemeUtils.setAccessToken(authResponse?.getAccessToken())

                val tokenRenewedBus = TokenRenewedBusProvider.get()
                try {
                    // A NullPointerException from emitting is printed and swallowed, so the method
                    // still reaches its return.
                    tokenRenewedBus.subject.onNext(true)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            } else {
                v.E("Logout", "in syncserveroperations token response code=400 ")
                AnalyticsManager2.getInstance().logout()
                val sessionStateBus = SessionStateBusProvider.get()
                try {
                    sessionStateBus.subject.onNext(false)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            // An IOException skips both buses and the logout, and the stored token is returned
            // unchanged.
            e.printStackTrace()
        }
        return ThemeUtils.getAccessToken()
    }
}
