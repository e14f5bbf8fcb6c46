package com.oblalin.aurora.sfcore

import utils.AppUtils

import android.system.ErrnoException

import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity

import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException

import retrofit2.Response

abstract class HttpRequestActivity : NavigationDrawerActivity() {
    /**
     * Map retrofit exception and throwable to [Throwable]
     * @param throwable exception to map
     * @return mapped throwable
     */

    fun mapNetworkError(throwable: Throwable?): Throwable {
        // Order matters: a timeout maps to ERROR_TIMEOUT even while offline, and being offline
        // wins over every cause check below.
        return when {
            throwable is SocketTimeoutException ->
                Throwable("ERROR_TIMEOUT")

            !AppUtils.isNetworkAvailable() -> Throwable("ERROR_INTERNETCONNECTION")

            // errno 101: network is unreachable
            throwable is ConnectException && (throwable.cause?.cause as? ErrnoException)?.errno == 101 ->
                Throwable("ERROR_INTERNETCONNECTION")

            // Text match on the nested cause for when no errno is available. A null cause prints
            // as "null", so this never throws.
            throwable?.cause?.cause.toString().contains("Network is unreachable") ->
                Throwable("ERROR_INTERNETCONNECTION")

            // An unknown host maps to timeout, not to a connection error.
            throwable.toString().contains("UnknownHostException") ||
                    throwable?.cause?.cause.toString().contains("UnknownHostException") ->
                Throwable("ERROR_TIMEOUT")

            else ->
                Throwable("Genric")

        }
    }

    /**
     * Map throwable from [Response] and to [Throwable]
     * @param response response to map the exception from
     * @return mapped throwable
     */

    fun mapResponseError(response: Response<*>) = when (response.raw().code) {
        // Only 500, 502, 503 and 504 mean the service is unavailable; every other code, including
        // 4xx, gives "Genric".
        HttpURLConnection.HTTP_INTERNAL_ERROR,
        HttpURLConnection.HTTP_BAD_GATEWAY,
        HttpURLConnection.HTTP_UNAVAILABLE,
        HttpURLConnection.HTTP_GATEWAY_TIMEOUT ->
            Throwable("ERROR_SERVICE_NOT_AVAILABLE")

        else -> Throwable("Genric")
    }
}
