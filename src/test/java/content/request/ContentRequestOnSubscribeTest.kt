/*
 * Checks page favouriting against a b2 backend signed in as u1. The page is first favourited
 * through the app's repository. It is then unfavourited, and a missing id is favourited, through
 * ContentRequestOnSubscribe, with the page's stored bookmarkedBy list as the check.
 */
package content.request

import aq.ContentType
import favorite.FavoriteDataResponse
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.ContentRepository
import request.OrgChartRequest
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import java.util.WeakHashMap

/** Favourites (b2): favouriting a page stores it among the user's favourites; unfavouriting and a missing content. */
@RunWith(RobolectricTestRunner::class)
class ContentRequestOnSubscribeTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(2) }

    @After fun tearDown() { backend.stop() }

    /**
     * The users in the page's bookmarkedBy array, or an empty list when the page has none.
     */
    private fun favouritedBy(id: String) = backend.data.getAsJsonArray("contents").map { it.asJsonObject }
        .first { it["id"].asString == id }.getAsJsonArray("bookmarkedBy")?.map { it.asString }.orEmpty()

    private fun favourite(repository: ContentRepository, id: String, action: String): Any {
        val request = OrgChartRequest().apply { this.id = id; this.action = action; type = "page" }
        val result = ArrayList<Any>()
        // A value and an error both land in result, so the caller gets whichever came first and
        // checks its type.
        Observable.create(ContentRequestOnSubscribe(repository, request, 0)).subscribe({ result.add(it) }, { result.add(it) })
        return waitFor("the favourite reply") { result.firstOrNull() }
    }

    @Test
    fun favouritingAPageStoresItForTheUserAndUnfavouritingDropsIt() {
        val api = app.api.ContentRepository()
        api.favoriteContent(WeakHashMap<String, String>().apply { put("action", "favorite") }, true, "p1", ContentType.PAGE)
        // takeIf gives null until u1 appears, which keeps the wait going.
        waitFor("p1 among u1's favourites") { favouritedBy("p1").takeIf { "u1" in it } }

        val repository = ContentRepository(api.api)
        assertEquals("success", (favourite(repository, "p1", "unfavorite") as FavoriteDataResponse).status)
        assertTrue(favouritedBy("p1").isEmpty())
        val missing = favourite(repository, "nope", "favorite")
        // An unknown id reaches the error callback, and the Throwable's message must mention the
        // missing content.
        assertTrue(missing.toString(), missing is Throwable && "no such content" in missing.message.orEmpty())
    }
}
