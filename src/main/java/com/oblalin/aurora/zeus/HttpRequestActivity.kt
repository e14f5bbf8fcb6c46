/*
 * Adds two helpers that turn request failures into Throwables whose message is an error code
 * string. mapNetworkError classifies thrown exceptions and toHttpError classifies HTTP status
 * codes. Unrecognised cases from either helper yield "Genric".
 */
package com.oblalin.aurora.zeus

import android.system.ErrnoException
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.NavigationDrawerActivity
import java.net.ConnectException
import java.net.SocketTimeoutException
import app.dialogs.AppUtils as DialogAppUtils
import retrofit2.Response

abstract class HttpRequestActivity : NavigationDrawerActivity() {
  /**
   * Maps the exception of a failed request to a Throwable carrying an error code.
   */
  fun mapNetworkError(e: Throwable?): Throwable {
    // Order matters: a timeout wins first, then no network at all. So with the network down, even
    // a ConnectException becomes ERROR_INTERNETCONNECTION.
    if (e is SocketTimeoutException) {
      return Throwable("ERROR_TIMEOUT")
    } else if (!DialogAppUtils.isNetworkAvailable()) {
      return Throwable("ERROR_INTERNETCONNECTION")
    } else if (e is ConnectException) {
      // Only a ConnectException whose cause's cause is an ErrnoException with errno 101 returns
      // here. Any other ConnectException falls through to the text checks below.
      val connectException = e as ConnectException?
      if (connectException?.cause?.cause is ErrnoException
        && (connectException.cause?.cause as ErrnoException)
          .errno == 101
      ) {
        return Throwable("ERROR_INTERNETCONNECTION")
      }
    }
    // These checks match on toString text. UnknownHostException anywhere in the checked chain maps
    // to ERROR_TIMEOUT, and a null e matches neither check.
    if (e?.cause?.cause.toString().contains("Network is unreachable")) {
      return Throwable("ERROR_INTERNETCONNECTION")
    } else if (e.toString().contains("UnknownHostException") ||
      e?.cause?.cause.toString().contains("UnknownHostException")
    ) {
      return Throwable("ERROR_TIMEOUT")
    }
    return Throwable("Genric")
  }

  /**
   * Maps the HTTP status code of a response to a Throwable carrying an error code.
   */
  fun toHttpError(response: Response<*>): Throwable {
    // The code is matched as a string. For example, 502 gives ERROR_SERVICE_NOT_AVAILABLE, while
    // 401 gives "Genric".
    val statusCode = Integer.toString(response.code())
    when (statusCode) {
      "400" -> return Throwable("400")
      "500", "503", "504", "502" -> return  Throwable("ERROR_SERVICE_NOT_AVAILABLE")
      "403" -> return Throwable("403")
      "404" -> return Throwable("404")
      else -> return Throwable("Genric")
    }
  }

}
