/*
 * Places HttpRequestInterceptor in front of a second interceptor that records each request it
 * receives in sent and answers it locally, so no call leaves the process. The tests then check the
 * recorded requests' headers and hosts, or the response handed back to the caller. A signed-in
 * session supplies the base URL and bearer token read through ThemeUtils. Teardown removes the
 * "isApex" preference one test writes, because the session preferences persist across tests, and
 * stops the backend.
 */
package app.network

import app.application.BaseApplication
import app.interceptor.LogLevel
import app.session.SessionPrefs
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import theme.ThemeUtils

/** The b1 request interceptor (the main client's, and at log level NONE the image loaders'): what each request carries, and the replies it hands back. */
@RunWith(RobolectricTestRunner::class)
class HttpRequestInterceptorTest {
    private lateinit var backend: StandInBackend
    /**
     * Every request that reached the answering interceptor, in order; a retry made by the
     * interceptor under test shows up as a further entry.
     */
    private val sent = ArrayList<Request>()

    @Before
    fun signIn() {
        backend = TestSession.signIn(1)
    }

    @After
    fun stop() {
        // the session's preferences outlive the test
        SessionPrefs.nextPageTokenPrefs.edit().remove("isApex").commit()
        backend.stop()
    }

    /**
     * Builds a local reply whose body is an empty JSON object; the code defaults to 200.
     */
    private fun reply(request: Request, code: Int = 200) = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
        .code(code).message("").body("{}".toResponseBody("application/json".toMediaType())).build()

    /** A client with the interceptor at [level]; its requests end here, answered by [answer]. */
    private fun client(level: LogLevel, answer: (Request) -> Response = { reply(it) }) = OkHttpClient.Builder()
        .addInterceptor(HttpRequestInterceptor().also { it.level = level })
        .addInterceptor { chain -> sent += chain.request(); answer(chain.request()) }.build()

    /**
     * Synchronous call that returns the response after both interceptors have run.
     */
    private fun OkHttpClient.get(url: String) = newCall(Request.Builder().url(url).build()).execute()

    @Test
    fun theSessionsTokenGoesAtEveryLogLevelButNotToAVideoHost() {
        // Even at NONE the interceptor attaches the bearer token, as the first assertion checks.
        val images = client(LogLevel.NONE)
        images.get(ThemeUtils.getBaseUrl() + "sfc/photo/u1.png")
        assertEquals("Bearer " + ThemeUtils.getBearerToken(), sent.last().header("Authorization"))
        // This host is not the base URL's host, and the recorded request carries no Authorization
        // header.
        images.get("https://acme.vbrick.com/api/v1/videos/v1")
        assertNull(sent.last().header("Authorization"))
    }

    @Test
    fun anApexPathOfTheOtherBackendKeepsItsHost() {
        // Sets startCount to 2 and isApex to false before the call; the assertion then checks that
        // the apex path was sent to the base URL's host unchanged.
        BaseApplication.instance.startCount = 2
        SessionPrefs.nextPageTokenPrefs.edit().putBoolean("isApex", false).commit()
        client(LogLevel.BODY).get(ThemeUtils.getBaseUrl() + "apex/DataServerRO?target=PeopleDataServer")
        assertEquals(ThemeUtils.getBaseUrl().toHttpUrl().host, sent.single().url.host)
    }

    @Test
    fun aServerThatKeepsAnsweringHtmlIsRetriedWithOneFreshTokenThenTheSessionIsCleared() {
        val models = ArrayList<Any>()
        // Subscribes before the call so the model emitted when the interceptor gives up is caught;
        // the subscription is disposed right after the call.
        val watch = app.util2.AppUiHelper.getPrimaryInstance()!!.observable.subscribe { models += it }
        // Every answer is a 401 with an HTML content type, so three recorded requests means the
        // original call plus two retries.
        client(LogLevel.BODY) { reply(it, 401).newBuilder().header("Content-Type", "text/html").build() }.get(ThemeUtils.getBaseUrl() + "v1/feed")
        watch.dispose()
        assertEquals(3, sent.size)
        // each retry carries the refreshed token alone
        sent.drop(1).forEach { assertEquals(1, it.headers("Authorization").size); assertNotEquals(sent[0].header("Authorization"), it.header("Authorization")) }
        // A ClearDataModel among the emitted models is the sign that the session was cleared.
        assertTrue(models.any { it is app.core.ClearDataModel })
    }

    @Test
    fun anUnauthorisedReplyAfterOneRedirectIsHandedBack() {
        // This 302 serves only as the priorResponse, so the 401 below looks like it followed one
        // redirect.
        val redirect = Response.Builder().request(Request.Builder().url(ThemeUtils.getBaseUrl() + "old").build())
            .protocol(Protocol.HTTP_1_1).code(302).message("Found").build()
        val answer = client(LogLevel.BODY) { reply(it, 401).newBuilder().priorResponse(redirect).build() }.get(ThemeUtils.getBaseUrl() + "v1/feed")
        // The 401 reaches the caller as is.
        assertEquals(401, answer.code)
    }
}
