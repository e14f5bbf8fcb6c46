/*
 * Drives the recognition posts screen inside the home activity against the backend started at
 * sign-in, with user u2 viewing user u1. The first test loads u1's awards through the activity's
 * view model and attaches the fragment. It reads the rows of both lists, then submits a post with
 * a PNG and checks the screen and the backend's stored records. The second test reaches the same
 * screen from u1's profile and checks that back returns to the home tab.
 */
package com.oblalin.aurora.zeus.recognition.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.Home_BaseActivity
import iw.CreateRecognitionViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInBackend
import standin.TestSession
import standin.button
import standin.waitUntil
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All
import androidx.appcompat.widget.Toolbar
import com.simpplr.cb.softbanksbgi.R
import org.robolectric.Shadows.shadowOf
import java.io.File

/** (b2) A person's recognition posts list under their awards, and a recognition posted with an uploaded image joins it. */
@RunWith(RobolectricTestRunner::class)
class RecognitionPostFragmentTest {
    /**
     * Set fresh before each test and stopped after it, which also forgets the stored session.
     */
    private lateinit var backend: StandInBackend

    /**
     * Signs in to a b2 backend as u2, so u2 is the giver of any post made here, while u1 is the
     * person whose posts are listed.
     */
    @Before fun signIn() { backend = TestSession.signIn(2, "u2") }

    @After fun stop() = backend.stop()

    @Test
    fun listsThePersonsRecognitionPostsAndAddsOnePostedWithAnImage() {
        val app = RuntimeEnvironment.getApplication()
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, Intent(app, Home_BaseActivity::class.java)).setup().get()
        // As the profile's awards screen does: the activity's recognition view model loads the person's awards, then the posts open.
        val viewModel = ViewModelProvider(home)[CreateRecognitionViewModel::class.java]
        // The view model is obtained for the activity, so any lookup from the same activity gets
        // this instance; the wait below blocks until the awards are loaded, before the fragment is
        // added.
        viewModel.loadAwards("u1")
        waitUntil("the awards", 8) { viewModel.awardsLiveData.value != null }
        val fragment = RecognitionPostFragment().apply {
            arguments = Bundle().apply { putString("title", "Recognition"); putBoolean("show_all", true); putString("user", "Alex Morgan"); putString("sfUserId", "u1") }
        }
        // commitNow runs the transaction at once, so the fragment's view and binding exist on the
        // next line.
        home.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val posts = fragment.binding!!.webPlaceholderRecyclerView
        val awards = fragment.binding!!.awardRecyclerView
        // Each row is expected to be a single TextView; any other child throws, which inside
        // waitFor counts as not ready yet.
        fun rows(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        // The posts fill asynchronously, so they are waited for; the awards were already loaded
        // before the fragment opened, so they are read right away.
        waitUntil("the stored post", 8) { rows(posts).isNotEmpty() }
        assertEquals(listOf("Sam Lee\nThanks for steering the launch"), rows(posts))
        assertEquals(listOf("Team Player (1)"), rows(awards))

        // An 8 by 8 PNG written to a temp file gives the upload a non-empty body, which the size
        // check further down relies on.
        val image = File.createTempFile("award", ".png").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Posts award a1 to u1 with the image; the list must then hold both posts, with the new
        // one first.
        viewModel.submitPost("a1", listOf("u1"), "Great demo today", image)
        waitUntil("the new post, newest first", 8) { rows(posts) == listOf("Sam Lee\nGreat demo today", "Sam Lee\nThanks for steering the launch") }
        // The single award's count goes from 1, as its row showed, to 2 after the post.
        assertEquals(2, viewModel.awardsLiveData.value!!.single().count)
        // Finds the stored recognition by its message, then the shared file whose id it holds as
        // imageId; single fails if no file or several files match.
        val stored = backend.data.getAsJsonArray("recognitions").map { it.asJsonObject }.first { it["message"].asString == "Great demo today" }
        val upload = backend.data.getAsJsonArray("sharedFiles").map { it.asJsonObject }.single { it["id"].asString == stored["imageId"].asString }
        assertTrue(upload["size"].asInt > 0)
        assertEquals("u2", stored["giver"].asString)
    }

    @Test
    fun opensFromThePersonsProfileOverHomeAndBackReturnsToTheTab() {
        val app = RuntimeEnvironment.getApplication()
        // As a b2 people list opens a person: their profile, whose Recognitions button asks home for their posts.
        val profile = Robolectric.buildActivity(DetailActivity_All::class.java, Intent(app, DetailActivity_All::class.java)
            .putExtra("contentType", "OtherProfile").putExtra("peopleId", "u1")).setup().get()
        // The button is found by its shown, enabled text; the activity its click starts is only
        // recorded, so the test builds home itself from that intent.
        profile.window.decorView.button("Recognitions").performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Home_BaseActivity::class.java.name, opened.component!!.className)
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, opened).setup().get()
        // Looked up by tag on each call, since the fragment appears only after home handles the
        // intent and is gone again after back.
        fun posts() = home.supportFragmentManager.findFragmentByTag(Home_BaseActivity.RECOGNITIONS) as RecognitionPostFragment?
        fun rows(list: RecyclerView) = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        // The chain yields null until the fragment, its binding and a first row all exist, so
        // comparing with true keeps the wait going.
        waitUntil("the person's posts", 8) { posts()?.binding?.let { rows(it.webPlaceholderRecyclerView).isNotEmpty() } == true }
        assertEquals(listOf("Sam Lee\nThanks for steering the launch"), rows(posts()!!.binding!!.webPlaceholderRecyclerView))
        assertEquals(listOf("Team Player (1)"), rows(posts()!!.binding!!.awardRecyclerView))
        val toolbar = home.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Alex Morgan", toolbar.title.toString())
        // The posts screen is layered over home: the home tab stays added but hidden.
        assertTrue(home.homeFragment!!.isHidden)

        home.onBackPressedDispatcher.onBackPressed()
        // Back must remove the posts fragment and show the home tab again, and the toolbar title
        // must return from the person's name to the home menu item's title.
        waitUntil("home's tab again") { posts() == null && home.homeFragment!!.isVisible }
        assertEquals(home.bottomNavigationView!!.menu.findItem(R.id.menu_home).title.toString(), toolbar.title.toString())
    }
}
