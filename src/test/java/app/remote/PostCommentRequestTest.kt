package app.remote

import app.feed.Section
import app.result.ApiResult
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import java.util.WeakHashMap

/** (b1) A reply to a feed post goes as the form field "data" of FeedDataServer postComment and is stored on the post. */
@RunWith(RobolectricTestRunner::class)
class PostCommentRequestTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        PostCommentRequest.instance = null
        backend = TestSession.signIn(1)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun aReplyIsStoredOnThePostAndReportedAdded() {
        // The request's params as WritePostViewModel gives them to the feed screen's switch map.
        val params = WeakHashMap<String, Any?>()
        params["requestNo"] = 7
        params["feedlistingtype"] = Section.HOME
        params["isComingFromShareExtension"] = false
        val data = Gson().toJson(mapOf("feedElementId" to "p2", "textBody" to "See you there."))
        val result = PostCommentRequest.getInstance().execute(data, params, null)
        val answer = waitFor("reply answered") { result.value as ApiResult<*>? }
        assertNotNull("reply succeeded", answer.success)
        val comments = backend.data.getAsJsonArray("feedPosts").map { it.asJsonObject }.first { it["id"].asString == "p2" }.getAsJsonArray("comments")
        assertEquals(1, comments.size())
        assertEquals("See you there.", comments[0].asJsonObject["body"].asString)
        assertEquals("u1", comments[0].asJsonObject["authorId"].asString)
    }
}
