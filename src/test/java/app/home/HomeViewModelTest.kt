/*
 * Builds the home view model through the repository factory against a signed-in backend and
 * records every model it publishes. Rows are then checked by type across a first load, a refresh
 * after adding content, and a refresh whose tiles call fails. Each load clears the record and
 * steps the main looper until enough models arrive or 5 seconds pass.
 */
package app.home

import android.os.Looper
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.JsonParser
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel
import com.oblalin.aurora.sfcore.home.model.ui_model.ContentSection
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeCarousalData
import com.oblalin.aurora.sfcore.home.model.ui_model.HomeTileData
import com.oblalin.aurora.sfcore.home.model.ui_model.ListSection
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

/** The home's view model loads its rows (carousel, must-read, latest, events) and then its tiles from the backend; new content shows after a refresh, and a failed refresh keeps what was shown. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private lateinit var backend: StandInBackend

    @Before fun signIn() { backend = TestSession.signIn(1) }

    @After fun stop() = backend.stop()

    /**
     * Lazy, so the factory runs only after signIn has started the backend.
     */
    private val viewModel by lazy { RepositoryViewModelFactory("homeNewRepo", 0).create(HomeViewModel::class.java) }
    private val shown = ArrayList<HomeBaseModel>()

    /** Loads the home as its screen does and waits until [rows] rows were handed on. */
    private fun load(refresh: Boolean, rows: Int) {
        shown.clear()
        viewModel.fetchHome(refresh, !refresh)
        val end = System.currentTimeMillis() + 5000
        // Gives up after 5 seconds even if fewer models came, leaving the assertions to report
        // what is missing.
        while (shown.size < rows && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
    }

    /**
     * Picks the first recorded model of type T that matches pick; first throws
     * NoSuchElementException when none does.
     */
    private inline fun <reified T> row(pick: (T) -> Boolean = { true }) = shown.filterIsInstance<T>().first(pick)

    @Test
    fun homeShowsTheBackendsContent() {
        // Observed before the first load so no update is missed; the second element of each update
        // is the model.
        viewModel.modelUpdates.observeForever { shown.add(it.second) }
        // A first load waits for ten models; the refresh below waits for five.
        load(false, 10)
        assertEquals(listOf("Quarterly results are in", "Winter party photos", "All-hands meeting"), row<HomeCarousalData>().items!!.map { it.title })
        assertEquals(listOf("Welcome to the new intranet"), row<ContentSection>().mustRead!!.map { it.title })
        assertEquals(listOf("Winter party photos", "Quarterly results are in", "Welcome to the new intranet", "Your first week"),
            row<ListSection> { it.itemType == 4 }.items!!.map { it.title })
        assertEquals(listOf("All-hands meeting"), row<ListSection> { it.itemType == 5 }.items!!.map { it.title })
        assertEquals(listOf("Latest", "Popular", "Upcoming events", "New hires", "Celebrations"), shown.filterIsInstance<HomeTileData>().map { it.title })
        assertEquals(listOf("Winter party photos", "Quarterly results are in", "Welcome to the new intranet", "Your first week"),
            row<HomeTileData> { it.title == "Latest" }.items!!.map { it.title })

        // Content added to the backend data is expected at the head of the itemType 4 list after a
        // refreshing load.
        backend.data.getAsJsonArray("homeContents").add(JsonParser.parseString(
            """{"id": "c9", "title": "Office move", "type": "page", "siteId": "s1", "publishedAt": "2026-12-15T09:00:00", "likeCount": 0}"""))
        load(true, 5)
        assertEquals("Office move", row<ListSection> { it.itemType == 4 }.items!!.first().title)

        // a refresh that fails keeps the home shown and reports the error, not full screen
        backend.route("apex/DataServerRW?MobileUtilityDataServer&getDashboardTiles") { StandInBackend.Reply(503, StandInBackend.error("down")) }
        var error: Triple<Throwable, Int, Boolean>? = null
        viewModel.errorEvents.observeForever { error = it }
        // Called directly because the wait here is for an error event, not a count of models.
        viewModel.fetchHome(true, false)
        val end = System.currentTimeMillis() + 5000
        while (error == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        assertEquals("ERROR_SERVICE_NOT_AVAILABLE", error!!.first.message)
        // The third element, false, is the not-full-screen flag the comment above refers to.
        assertEquals(false, error!!.third)
        // The five models from the earlier refresh are still held after the failed one.
        assertEquals(5, viewModel.models.size)
    }
}
