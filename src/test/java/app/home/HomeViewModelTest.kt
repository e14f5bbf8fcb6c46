package app.home

import android.os.Looper
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.JsonParser
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import java.util.concurrent.TimeUnit

/** J17: the home's view model loads the tile list and each tile's items from the backend; new content shows on the next load. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    /** Loads the tiles as the home does and returns each tile's item titles by tile title. */
    private fun loadTiles(): Map<String, List<String?>> {
        val viewModel = RepositoryViewModelFactory("homeNewRepo", 0).create(HomeViewModel::class.java)
        val tiles = LinkedHashMap<String, List<String?>>()
        viewModel.modelUpdates.observeForever { (_, tile) -> (tile as HomeTileData).let { tiles[it.title] = it.items!!.map { c -> c.title } } }
        runBlocking { LoadHomeTilesLambda(viewModel).invoke() }
        val end = System.currentTimeMillis() + 3000
        while (tiles.size < 3 && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        return tiles
    }

    @Test
    fun homeTilesShowTheBackendsContent() {
        val tiles = loadTiles()
        assertEquals(listOf("Latest", "Popular", "Upcoming events"), tiles.keys.toList())
        assertEquals(listOf("Winter party photos", "Quarterly results are in", "Welcome to the new intranet", "Your first week"), tiles["Latest"])
        assertEquals(listOf("All-hands meeting"), tiles["Upcoming events"])

        backend.data.getAsJsonArray("homeContents").add(JsonParser.parseString(
            """{"id": "c9", "title": "Office move", "type": "page", "siteId": "s1", "publishedAt": "2026-12-15T09:00:00", "likeCount": 0}"""))
        assertEquals("Office move", loadTiles()["Latest"]!!.first())
    }
}
