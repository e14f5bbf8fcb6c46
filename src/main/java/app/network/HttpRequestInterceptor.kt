/*
 * Rewrites, measures, authenticates and logs each OkHttp request passed through this interceptor,
 * then deals with redirects, 401s and HTML pages in the response. intercept first moves eligible
 * URLs onto the current instance or services host and maps apex/ paths to their services/apexrest
 * form. It then opens a performance metric and sets User-Agent, Accept and, unless isEnabledFor
 * excludes the URL, a bearer Authorization header. Log text collects in the shared logBuffer
 * through appendLog and reaches the logger only through flushLog. Domain changes are saved in
 * ThemeUtils and announced through publishData, and a failing session can lead to a token refresh,
 * a logout event or a ClearDataModel.
 */
package app.network

import android.content.Context
import android.content.pm.PackageManager
import app.application.BaseApplication
import app.config.RemoteConfig
import constants.AppConstants
import app.core.ClearDataModel
import app.core.DomainRequest
import app.helpers.AppUtils
import app.http.HttpResponseChecks
import app.interceptor.BaseInterceptor
import app.interceptor.LogLevel
import app.session.SessionPrefs
import strings.StringUtils
import app.helpers.AppUtils as TextHelper
import theme.ThemeUtils
import app.token.sync.TokenSyncManager
import app.util2.AppUiHelper
import app.util2.LocaleHelper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer
import okio.v as LogUtils
import java.io.EOFException
import java.io.IOException
import java.net.URL
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

/**
 * Takes its log level from BaseInterceptor. One instance keeps log text in logBuffer between
 * appendLog and flushLog calls, and each intercept call starts by overwriting that buffer with its
 * request line.
 */
class HttpRequestInterceptor : BaseInterceptor() {

    val context: Context
    var logBuffer = ""
    val logger: HttpLoggingInterceptor.Logger = HttpLoggingInterceptor.Logger.DEFAULT
    /**
     * Always true, so isEnabledFor depends only on its URL exclusions.
     */
    val enabled = true

    init {
        // Comes from the application, so the interceptor is built without arguments; it is used
        // only to read the package's versionName and versionCode for the User-Agent and the log.
        this.context = BaseApplication.instance.applicationContext
    }

    /**
     * Joins entries with the platform line separator. If the concatenation runs out of memory,
     * flushLog emits and empties what was gathered and the new entry is dropped.
     */
    fun appendLog(log: String) {
        try {
            this.logBuffer = this.logBuffer + System.getProperty("line.separator") + log
        } catch (e: OutOfMemoryError) {
            flushLog()
            e.printStackTrace()
        } catch (e: Exception) {
            flushLog()
            e.printStackTrace()
        }
    }

    /**
     * Decides whether intercept adds the bearer Authorization and OS headers. It returns false for
     * URLs containing any of the listed third-party API prefixes or, compared after lowercasing,
     * either video host, so a video URL written in capitals is still excluded.
     */
    fun isEnabledFor(url: String): Boolean {
        return this.enabled && !url.contains("https://www.kaltura.com/api_v3/") && !url.contains("https://www.linkedin.com/uas/oauth2/accessToken?") && !url.contains("https://api.twitter.com/") && !TextHelper.toLowerEnglish(url).contains("vbrick.com") && !TextHelper.toLowerEnglish(url).contains("microsoftstream.com/")
    }

    /**
     * Does nothing unless init succeeded and a user is logged in. It prefers the pending domain,
     * else the remote config default URL. If the chosen value is valid, it pushes a DomainRequest
     * with the trimmed URL and a fresh random id onto the subject from
     * AppUiHelper.getQuinaryInstance(). A NullPointerException from that subject is printed and
     * swallowed, so it does not fail the HTTP call.
     */
    fun publishData() {
        if (SessionPrefs.isInitSuccess() && SessionPrefs.isUserLoggedIn()) {
            var redirectionUrl: String? = ""
            if (AppUtils.isValidString(ThemeUtils.getPendingDomain()) == true) {
                redirectionUrl = ThemeUtils.getPendingDomain()
            } else {
                redirectionUrl = RemoteConfig.getInstance().defaultUrl
            }
            if (AppUtils.isValidString(redirectionUrl) == true) {
                val domainBus = AppUiHelper.getQuinaryInstance()
                val domainRequest = DomainRequest(
                    redirectionUrl!!.trim(),
                    AppUtils.randomId()
                )
                try {
                    domainBus.subject.onNext(domainRequest)
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Works in stages: URL rewrite, metric and header setup, request logging, sending with
     * recovery for redirects, 401s and HTML pages, then response logging. The returned Response
     * can come from a cloned or retried call rather than the first proceed.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var userAgent: String
        var originalRequest = chain.request()
        try {
            // The package versionName goes into the User-Agent; if the lookup throws, the same
            // agent is sent without a version.
            userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Corpnet Native Mobile App - Android v" + this.context.packageManager.getPackageInfo(this.context.packageName, 0).versionName + ")"
        } catch (e: Exception) {
            LogUtils.logException(e)
            e.printStackTrace()
            userAgent = "Mozilla/5.0 Chrome/13.0.766.0 (Corpnet Native Mobile App - Android) "
        }
        // Default host for the apex/ branch below. It is replaced by the services base URL, a
        // remote config value or the request's own URL, depending on startCount and login.
        var outputFormat: String? = "https://corpnet.example"
        // First rewrite branch. It applies when a base URL is stored and the request is not
        // already on it and matches none of the excluded service, verification, login, embed,
        // video, token and upload URLs. Such requests keep their path and query but take the
        // scheme, host and port of the instance URL chosen below.
        if (AppUtils.isValidString(ThemeUtils.getBaseUrl()) && !originalRequest.url.toString().contains(ThemeUtils.getBaseUrl()) && originalRequest.url.toString().contains("https://services.corpnet.example/mobile") == false && originalRequest.url.toString().contains(config.EnvironmentConfig.getVerifyDomainUrl()) == false && originalRequest.url.toString().contains("https://api.corpnet.example/oembedparser") == false && TextHelper.toLowerEnglish(originalRequest.url.toString()).contains("vbrick.com") == false && TextHelper.toLowerEnglish(originalRequest.url.toString()).contains("microsoftstream.com/") == false && !originalRequest.url.toString().equals(ThemeUtils.getLoginUrl(), ignoreCase = true) && originalRequest.url.toString().contains("https://www.linkedin.com/uas/oauth2/accessToken?") == false && originalRequest.url.toString().contains("https://api.twitter.com/") == false && originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/media/action/get") == false && originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/uploadtoken/action/upload?status=success") == false && originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/uploadtoken/action/add") == false && originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/media/action/addContent") == false && originalRequest.url.toString().contains("https://www.kaltura.com/api_v3/service/media/action/add") == false) {
            // Point the request at the current instance host
            val instanceBaseUrl: String
            // A stored instance URL is used unless the path is a services/data call, which falls
            // back to the org base URL. Apex sessions take the stored instance URL and other
            // sessions take the default instance URL.
            if (!ThemeUtils.getInstanceUrl().equals("", ignoreCase = true) && !originalRequest.url.toString().contains("services/data")) {
                if (!SessionPrefs.isApex()) {
                    instanceBaseUrl = ThemeUtils.getDefaultInstanceUrl()
                } else {
                    instanceBaseUrl = ThemeUtils.getInstanceUrl()
                }
            } else {
                instanceBaseUrl = ThemeUtils.getOrgBaseUrl()
            }
            // Reaching the literal default host means no real instance is known yet, so
            // publishData asks listeners to resolve the domain; this request still goes to that
            // default host.
            if (instanceBaseUrl == "https://corpnet.example") {
                publishData()
            }
            val baseHttpUrl = instanceBaseUrl.toHttpUrl()
            var redirectValue = originalRequest.url.toString()
            if (SessionPrefs.isApex() == false && originalRequest.url.toString()
                    .contains("apex/DataServerRO")
            ) {
                redirectValue = originalRequest.url.toString().replace(
                    "apex/DataServerRO",
                    "services/apexrest/Corpnet/DataServerRO"
                )
            } else if (SessionPrefs.isApex() == false && originalRequest.url.toString()
                    .contains("apex/DataServerRW")
            ) {
                redirectValue = originalRequest.url.toString().replace(
                    "apex/DataServerRW",
                    "services/apexrest/Corpnet/DataServerRW"
                )
            } else if (SessionPrefs.isApex() == false && originalRequest.url.toString()
                    .contains("apex/RestAPIDataConsumer")
            ) {
                redirectValue = originalRequest.url.toString().replace(
                    "apex/RestAPIDataConsumer",
                    "services/apexrest/Corpnet/RestAPIDataConsumer"
                )
            }
            // Only scheme, host and port come from the base; path, query and fragment come from
            // the possibly rewritten URL. toHttpUrl throws IllegalArgumentException on a string it
            // cannot parse.
            val u_Redirect = redirectValue.toHttpUrl()
            val newUrl = u_Redirect.newBuilder()
            newUrl.scheme(baseHttpUrl.scheme)
            newUrl.host(baseHttpUrl.host)
            newUrl.port(baseHttpUrl.port)
            originalRequest = originalRequest.newBuilder().url(newUrl.build()).build()
        } else if (!SessionPrefs.isApex() && originalRequest.url.toString().contains("apex/")) {
            // On the first start the host comes from the services config base URL or, for a
            // logged-in user, a valid remote config string; otherwise the literal default stays.
            // On later starts outputFormat is the request's own URL, so only the path changes.
            if (BaseApplication.instance.startCount == 1) {
                if (AppConstants.servicesConfig != null && AppUtils.isValidString(AppConstants.getServicesBaseUrl())) {
                    outputFormat = AppConstants.getServicesBaseUrl()
                } else if (SessionPrefs.isUserLoggedIn()) {
                    RemoteConfig.getInstance().getString("simpplrRestServicesBaseUrl")?.let {
                        if (AppUtils.isValidString(it) == true)
                            outputFormat = it
                    }
                }
            } else {
                outputFormat = originalRequest.url.toString()
            }
            val baseHttpUrl = outputFormat!!.toHttpUrl()
            var redirectValue = originalRequest.url.toString()
            // Same first-match rewrites as the first branch, plus BrandingCSS, which only this
            // branch maps.
            if (SessionPrefs.isApex() == false && originalRequest.url.toString()
                    .contains("apex/DataServerRO")
            ) {
                redirectValue = originalRequest.url.toString().replace(
                    "apex/DataServerRO",
                    "services/apexrest/Corpnet/DataServerRO"
                )
            } else if (SessionPrefs.isApex() == false && originalRequest.url.toString()
                    .contains("apex/DataServerRW")
            ) {
                redirectValue = originalRequest.url.toString().replace(
                    "apex/DataServerRW",
                    "services/apexrest/Corpnet/DataServerRW"
                )
            } else if (SessionPrefs.isApex() == false && originalRequest.url.toString()
                    .contains("apex/RestAPIDataConsumer")
            ) {
                redirectValue = originalRequest.url.toString().replace(
                    "apex/RestAPIDataConsumer",
                    "services/apexrest/Corpnet/RestAPIDataConsumer"
                )
            } else if (SessionPrefs.isApex() == false && originalRequest.url.toString().contains("apex/BrandingCSS")) {
                redirectValue =
                    originalRequest.url.toString().replace(
                        "apex/BrandingCSS",
                        "services/apexrest/Corpnet/BrandingCSS"
                    )
            }
            val u_Redirect = redirectValue.toHttpUrl()
            val newUrl = u_Redirect.newBuilder()
            newUrl.scheme(baseHttpUrl.scheme)
            newUrl.host(baseHttpUrl.host)
            newUrl.port(baseHttpUrl.port)
            originalRequest = originalRequest.newBuilder().url(newUrl.build()).build()
        }
        // Any method other than GET, such as PUT or DELETE, is recorded as POST in the metric.
        val metricMethod =
            if (originalRequest.method.equals("get", ignoreCase = true)) "GET" else "POST"
        // The metric is keyed on the rewritten URL, so it names the host actually contacted.
        val networkRequestMetric =
            BaseApplication.instance.performance.createMetric(
                originalRequest.url.toString(),
                metricMethod
            )
        val requestBody = originalRequest.body
        if (requestBody != null) {
            networkRequestMetric.setRequestPayloadSize(requestBody.contentLength())
        }
        // The action and target query parameters become metric attributes so calls to the shared
        // data server endpoints can be told apart. A parameter given without a value returns null
        // and is skipped.
        if (originalRequest.url.queryParameterNames.contains("action")) {
            val actionName = originalRequest.url.queryParameter("action")
            if (actionName != null) {
                networkRequestMetric.putAttribute("action", actionName)
            }
        }
        if (originalRequest.url.queryParameterNames.contains("target")) {
            val targetDomain = originalRequest.url.queryParameter("target")
            if (targetDomain != null) {
                networkRequestMetric.putAttribute("target", targetDomain)
            }
        }
        val logLevel = this.level
        // header() replaces any existing value, so these names carry exactly the values set here.
        val builder = originalRequest.newBuilder()
        builder.header("User-Agent", userAgent)
        builder.header("Accept", "application/json")
        if (isEnabledFor(originalRequest.url.toString())) {
            // The token is read from ThemeUtils on every call, so a token stored by a refresh is
            // used by the next request.
            val bearerToken = String.format("Bearer %s", ThemeUtils.getBearerToken())
            builder.header("Authorization", bearerToken)
            builder.header("OS", "Android")
        }
        var request = builder.build()
        // With logging off, the request goes out here, before the metric is started and without
        // any of the redirect, 401 or HTML handling below.
        if (logLevel == LogLevel.NONE) {
            return chain.proceed(request)
        }
        if (this.context == null) {
            return chain.proceed(request)
        }
        // Bodies sent to the OAuth token endpoint under the base URL are kept out of the log. BODY
        // level also turns on header logging.
        val logBody = logLevel == LogLevel.BODY && !request.url.toString()
            .contains(ThemeUtils.getBaseUrl() + "services/oauth2/token")
        val logHeaders = logBody || logLevel == LogLevel.HEADERS
        val finalRequestBody = request.body
        val hasRequestBody = finalRequestBody != null
        val connection = chain.connection()
        val protocol = connection?.protocol() ?: Protocol.HTTP_1_1
        val MethodUrlResponse =
            "--> " + request.method + ' ' + request.url + ' ' + protocol
        logBuffer = if (!logHeaders && hasRequestBody) StringUtils.startBuilder(
            MethodUrlResponse,
            " ("
        ).append(finalRequestBody!!.contentLength())
            .append("-byte body)").toString() else MethodUrlResponse
        try {
            // A missing package only prints its stack trace; the request continues.
            this.appendLog(
                "App Version code: " + context.packageManager.getPackageInfo(
                    context.packageName,
                    0
                ).versionCode
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        if (logHeaders && hasRequestBody) {
            // Content-Type and Content-Length are taken from the body object because they need not
            // be among request.headers yet. A length of -1 means unknown and is not logged.
            if (finalRequestBody!!.contentType() != null) {
                this.appendLog("Content-Type: " + finalRequestBody.contentType())
                finalRequestBody.contentType().toString().contains("text/html")
            }
            if (finalRequestBody.contentLength() != -1L) {
                this.appendLog("Content-Length: " + finalRequestBody.contentLength())
            }
        }
        val reqHeader = request.headers
        var headerIndex = 0
        val headerCount = reqHeader.size
        // Logs each other header as " - H name: value". It skips the two logged above and skips
        // Authorization, so the bearer token is not written to the log.
        while (headerIndex < headerCount) {
            val requestHeader = reqHeader.name(headerIndex)
            if (!"Content-Type".equals(requestHeader, ignoreCase = true) && !"Content-Length".equals(
                    requestHeader,
                    ignoreCase = true
                ) && !"Authorization".equals(requestHeader, ignoreCase = true)
            ) {
                val requestHeaderValue = reqHeader.value(headerIndex)
                this.appendLog(
                    StringUtils.buildHeaderLine(
                        " - H ",
                        requestHeader,
                        ": "
                    ).append(requestHeaderValue).toString()
                )
            }
            headerIndex++
        }
        if (logBody && hasRequestBody) {
            val contentEncoding = request.headers["Content-Encoding"]
            // A body with a non-identity Content-Encoding, such as gzip, is not decoded for the
            // log.
            if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)) {
                this.appendLog("--> END " + request.method + " (encoded body omitted)")
            } else {
                // writeTo copies the body into a local Buffer just for logging. The charset comes
                // from the Content-Type and defaults to UTF-8.
                val buffer = Buffer()
                finalRequestBody!!.writeTo(buffer)
                var charset = UTF8_CHARSET
                val contentType = finalRequestBody.contentType()
                if (contentType != null) {
                    charset = contentType.charset(UTF8_CHARSET)
                }
                // isPlainText inspects only a 64-byte prefix, so a text-looking start is enough
                // for the whole body to be logged as a string.
                if (isPlainText(buffer)) {
                    this.appendLog(buffer.readString(charset))
                    this.appendLog("--> END " + request.method + " (" + finalRequestBody.contentLength() + "-byte body)")
                } else {
                    this.appendLog("--> END " + request.method + " (binary " + finalRequestBody.contentLength() + "-byte body omitted)")
                }
            }
        } else {
            this.appendLog("--> END " + request.method)
        }

        // Timing starts here, so tookMs covers the first call plus any clone, retry or token
        // refresh that follows.
        val logSBStartTime = System.nanoTime()
        // The metric brackets only the first proceed. Its response code stays that of the first
        // answer even when a later call replaces the response.
        networkRequestMetric.start()
        var responseForRequest: Response = chain.proceed(request)
        networkRequestMetric.setHttpResponseCode(responseForRequest.code)
        networkRequestMetric.stop()
        val responseHeader = responseForRequest.headers
        var responseHeaderName: String? = ""
        if (responseHeader != null) {
            responseHeaderName = responseHeader["Content-Type"]
        }

        // isRedirect holds for codes 300, 301, 302, 303, 307 and 308.
        if (responseForRequest.isRedirect) {
            LogUtils.log("DatabaseLog", "domain redirection 307")
            LogUtils.log(
                "DatabaseLog",
                "domain redirection data " + responseForRequest.toString()
            )
            LogUtils.log(
                "DatabaseLog",
                "domain redirection header data " + responseForRequest.headers.toString()
            )
            if (AppUtils.isValidString(responseForRequest.header("Location")) == true) {
                val location = responseForRequest.header("Location")
                val url = URL(location!!)
                val domain = url.protocol + "://" + url.host + "/"
                if (!request.url.toString()
                        .contains("services/oauth2/token?code")
                ) {
                    ThemeUtils.setDomain(domain)
                }
                val domainUrl = domain.toHttpUrl()
                val redirectUrlBuilder = request.url.newBuilder()
                redirectUrlBuilder.scheme(domainUrl.scheme)
                redirectUrlBuilder.host(domainUrl.host)
                request = request.newBuilder().url(redirectUrlBuilder.build()).build()
                builder.header("Accept", "application/json")
                val bearerToken = String.format("Bearer %s", ThemeUtils.getBearerToken())
                builder.header("Authorization", bearerToken)
                responseForRequest = FirebasePerfOkHttpClient.execute(chain.call().clone())
            }
            // Listeners hear of the domain change after every redirect except the OAuth code
            // exchange, even without a Location header.
            if (!request.url.toString().contains("services/oauth2/token?code")) {
                publishData()
            }
        } else if (responseForRequest.code == 401 || (responseHeaderName != null && responseHeaderName.contains(
                "text/html"
            ))
        ) {
            // This branch is reached by a 401 or by any text/html response, so a 500 gets here
            // only with an HTML content type.
            if (responseForRequest.code == 500) {
                // Builds the getBasicOrgInfo path in the form used by the current session type. A
                // 500 page from that call is stored through ThemeUtils.setBody instead of
                // triggering a logout.
                val apexTarget =
                    (if (SessionPrefs.isApex()) "apex" else "services/apexrest/Corpnet").plus(
                        "/DataServerRW?target=mobileutilitydataserver&action=getBasicOrgInfo&origin=mobile"
                    )
                if (!request.url.toString().contains(apexTarget)) {
                    // Any other 500 HTML page emits true on the logout subject. A
                    // NullPointerException from the subject is swallowed, so the response is still
                    // returned.
                    val logoutBus = LocaleHelper.getLogoutSubject()
                    try {
                        logoutBus.subject.onNext(true)
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    LogUtils.log("Logout", "logging out from HttploggingInterceptor")
                    LogUtils.log("Logout", "url " + request.url)
                    responseForRequest.newBuilder()
                } else if (responseForRequest.body != null) {
                    ThemeUtils.setBody(responseForRequest.body!!.string())
                }
            } else {
                ThemeUtils.getInstanceUrl()
                val redirectNewUrl = ThemeUtils.getDefaultInstanceUrl()
                // A 302 earlier in the response chain, outside the JWT token call, is read as a
                // move to another org host. The host is taken from the network request two
                // responses back.
                if (responseForRequest.priorResponse != null && responseForRequest.priorResponse!!
                        .code == 302 && !request.url.toString().contains(
                        "apex/DataServerRO?target=UtilityDataServer&action=getJWTToken"
                    )
                ) {
                    appendLog("<-- 302 Redirection 00 " + responseForRequest.toString())
                    appendLog("<-- 302 Redirection 01 " + responseForRequest.priorResponse!!.priorResponse?.networkResponse?.request?.url.toString())
                    LogUtils.log(
                        "DatabaseLog",
                        "domain redirection 302 data " + responseForRequest.toString()
                    )
                    if (responseForRequest.priorResponse?.request != null && AppUtils.isValidString(
                            responseForRequest.priorResponse!!.priorResponse?.networkResponse?.request?.url?.toString()
                        )
                    ) {
                        // That URL's scheme and host become the stored domain. The default
                        // instance URL is stored through setSessionId before the call is cloned
                        // and run again.
                        val location = responseForRequest.priorResponse!!.priorResponse!!.networkResponse!!.request.url.toString()
                        val url = URL(location)
                        val domain = url.protocol + "://" + url.host + "/"
                        appendLog("<-- 302 Redirection 02 " + domain)
                        LogUtils.log(
                            "DatabaseLog",
                            "domain redirection request new BaseUrl $domain"
                        )
                        ThemeUtils.setDomain(domain)
                        ThemeUtils.setSessionId(redirectNewUrl)
                        try {
                            // The old body is closed before the new call so its connection is
                            // released; a failure to close is only logged.
                            responseForRequest.body!!.close()
                        } catch (ex: Exception) {
                            LogUtils.logException(ex)
                        }

                        val urlFinal = ThemeUtils.getInstanceUrl().toHttpUrl()
                        val newRequestUrl = request.url.newBuilder()
                        newRequestUrl.scheme(urlFinal.scheme)
                        newRequestUrl.host(urlFinal.host)
                        val newBuilder1 = request.newBuilder()
                        newBuilder1.url(newRequestUrl.build())
                        utils.AppUtils.debugLog("request url final " + newBuilder1.build().url)
                        builder.addHeader("Accept", "application/json")
                        builder.addHeader("Authorization", String.format("Bearer %s", ThemeUtils.getBearerToken()))
                        responseForRequest =
                            FirebasePerfOkHttpClient.execute(chain.call().clone())
                    }
                    // Runs after every such 302 case, whether or not a new domain was found.
                    publishData()
                } else if (AppUtils.isValidString(ThemeUtils.getBaseUrl()) && AppUtils.isValidString(
                        ThemeUtils.getRefreshToken()
                    )
                ) {
                    // Retry with a refreshed access token while the server keeps answering with HTML
                    var tryCount = 1
                    // Each round fetches tokens until one is non-empty, and each empty token adds
                    // 1 to tryCount. A completed round adds 2, and no fetch starts once tryCount
                    // reaches 5 or the user logs out. Trace: tryCount starts at 1, a token arrives
                    // and the retry is still HTML, so 1+2=3 gives tryCount 3. If the next retry is
                    // also HTML, 3+2=5 sends ClearDataModel(false) and stops.
                    refreshLoop@ while (true) {
                        try {
                            var newToken: String? = null
                            do {
                                if (!SessionPrefs.isUserLoggedIn() || tryCount >= 5) {
                                    break@refreshLoop
                                }
                                appendLog("Token Expired RefreshToken:")
                                // The refresh call takes the stored session id, and the login and
                                // try-limit checks run again before each call.
                                newToken = TokenSyncManager.sharedRetrofit.d()
                                    .refreshAccessToken(ThemeUtils.getSessionId())
                                if (newToken.isNullOrEmpty()) tryCount++
                                LogUtils.log("Logout", "new  token fetched")
                                LogUtils.log("Logout", "url " + request.url)
                            } while (newToken == null || newToken == "")
                            try {
                                responseForRequest.body!!.close()
                            } catch (ex: Exception) {
                                LogUtils.logException(ex)
                            }
                            // The retry reuses the first builder, with its User-Agent and
                            // rewritten URL, but carries the new bearer token. It goes through
                            // chain.proceed like a first call.
                            builder.header("Accept", "application/json")
                            builder.header(
                                "Authorization",
                                String.format("Bearer %s", newToken)
                            )
                            request = builder.build()
                            responseForRequest = chain.proceed(request)
                            if (responseForRequest.headers != null) {
                                responseHeaderName =
                                    responseForRequest.headers["Content-Type"]
                            }
                            // A non-HTML response, or a missing base URL or refresh token, ends
                            // the retries and keeps the latest response.
                            if (responseHeaderName == null || !responseHeaderName.contains(
                                    "text/html"
                                ) || !AppUtils.isValidString(
                                    ThemeUtils.getBaseUrl()
                                ) || !AppUtils.isValidString(
                                    ThemeUtils.getRefreshToken()
                                )
                            ) {
                                break
                            }
                            // The last try (the next one would pass the five at the top) clears the session.
                            if (tryCount + 2 >= 5) {
                                AppUiHelper.getPrimaryInstance()?.sendModel(
                                    ClearDataModel(false)
                                )
                                break
                            }
                        } catch (e: Exception) {
                            // Any exception, including a failed refresh, ends the loop and keeps
                            // the last response.
                            LogUtils.logException(e)
                            break
                        }
                        tryCount += 2
                    }
                }
            }
        }

        val tookMs =
            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - logSBStartTime)
        val responseBody = responseForRequest.body
        // The status line has the code, message, final URL and elapsed ms. Without header logging
        // it also gets the body size, e.g. (85ms, 512-byte body), or unknown-length when the size
        // is -1.
        if (responseBody != null) {
            val bodyLength = responseBody.contentLength()
            val bodySize =
                if (bodyLength != -1L) bodyLength.toString() + "-byte" else "unknown-length"
            this.appendLog(
                StringBuilder("<-- ").append(responseForRequest.code).append(' ')
                    .append(responseForRequest.message).append(' ')
                    .append(responseForRequest.request.url)
                    .append(" (").append(tookMs).append("ms")
                    .append(if (logHeaders) "" else StringUtils.buildLengthSuffix(
                        ", ",
                        bodySize,
                        " body"
                    )).append(')').toString()
            )
        }
        val contentLength = responseBody!!.contentLength()
        // Headers and body are logged only when the body is at most 2500 bytes. An unknown length
        // of -1 also passes this test, so a body of unknown size is buffered for logging.
        if (contentLength <= 2500L) {
            val headers = responseForRequest.headers
            var i = 0
            val length = headers.size
            while (i < length) {
                this.appendLog(
                    headers.name(i) + ": " + headers.value(i)
                )
                i++
            }
            // The body is logged only at BODY level and when HttpResponseChecks.hasBody accepts
            // the response; otherwise just the end marker is added.
            if (logBody && HttpResponseChecks.hasBody(responseForRequest)) {
                val contentEncoding = responseForRequest.headers["Content-Encoding"]
                if (contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)) {
                    this.appendLog("<-- END HTTP (encoded body omitted)")
                } else {
                    try {
                        val source = responseBody.source()
                        // Requesting Long.MAX_VALUE buffers the whole body in the source. Reading
                        // a clone of that buffer leaves the bytes in place for the caller.
                        source.request(Long.MAX_VALUE)
                        val buffer = source.buffer
                        var charset = UTF8_CHARSET
                        val contentType = responseBody.contentType()
                        if (contentType != null) {
                            try {
                                // An unknown charset ends logging early: the buffer is flushed and
                                // the response is returned untouched.
                                charset = contentType.charset(UTF8_CHARSET)
                            } catch (e: UnsupportedCharsetException) {
                                this.appendLog("Couldn't decode the response body; charset is likely malformed.")
                                this.appendLog("<-- END HTTP")
                                flushLog()
                                LogUtils.logException(e)
                                return responseForRequest
                            }
                        }
                        // A binary-looking prefix logs only the buffered size and returns straight
                        // away.
                        if (!isPlainText(buffer)) {
                            this.appendLog("<-- END HTTP (binary " + buffer.size + "-byte body omitted)")
                            flushLog()
                            return responseForRequest
                        }
                        // A declared length of 0 skips the string read, but the end line still
                        // reports the buffered byte count.
                        if (contentLength != 0L) {
                            this.appendLog(buffer.clone().readString(charset))
                        }
                        this.appendLog("<-- END HTTP (" + buffer.size + "-byte body)")
                        flushLog()
                    } catch (exception: Exception) {
                        // Errors while buffering or decoding are printed and the partial log is
                        // flushed; the response is still returned.
                        exception.printStackTrace()
                        flushLog()
                    }
                }
            } else {
                this.appendLog("<-- END HTTP")
            }
        }
        return responseForRequest
    }

    /**
     * Sends everything gathered as one message through HttpLoggingInterceptor.Logger.DEFAULT, then
     * empties the buffer. Only the response-body paths above and appendLog's error handlers call
     * it, so other logs stay in logBuffer until the next intercept replaces them.
     */
    fun flushLog() {
        val output = logBuffer.toString()
        logger.log(output)
        logBuffer = ""
    }

    companion object {

        @JvmField
        val UTF8_CHARSET = Charset.forName("UTF-8")

        @JvmStatic
        fun isPlainText(buffer: Buffer): Boolean {
            try {
                val prefix = Buffer()
                val byteCount = if (buffer.size < 64L) buffer.size else 64L
                buffer.copyTo(prefix, 0, byteCount)
                for (i in 0..15) {
                    if (prefix.exhausted()) {
                        break
                    }
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                LogUtils.logException(e)
                return false
            }

        }

    }

}
