/*
 * Opens the People tab from the home's bottom bar and reads its list as row texts, where the first
 * row is a count header and the rest are people. It types into the tab's search box and waits for
 * the list to narrow, then checks the keyboard's search key against the shadow input method
 * manager. Finally it clears the search and taps a person to check the profile intent.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBackend
import standin.TestSession
import standin.childTexts
import standin.waitFor
import standin.waitUntil

/** (b1) The bottom bar's People tab lists the directory under its count; its search box narrows it by name (no one for a name nobody has), its search key hides the keyboard, and a person's tap opens their profile. */
@RunWith(RobolectricTestRunner::class)
class PeopleTabFragmentTest {
    private lateinit var backend: StandInBackend

    @Before fun setUp() { backend = TestSession.signIn(1) }
    @After fun tearDown() = backend.stop()

    @Test
    fun thePeopleTabListsFindsAndOpensPeople() {
        val intent = Intent(RuntimeEnvironment.getApplication(), Home_BaseActivity::class.java).putExtra("homeFirstLaunch", "yes")
        val home = Robolectric.buildActivity(Home_BaseActivity::class.java, intent).setup().get()
        home.bottomNavigationView!!.selectedItemId = R.id.menu_people
        val tab = waitFor("the people tab") { home.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? PeopleTabFragment }?.takeIf { it.view != null } }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Takes the first text of each row: the count header, then one name per person.
        fun names() = childTexts(list).map { it.first() }
        waitUntil("the directory") { names() == listOf("2 people", "Alex Morgan", "Sam Lee") }
        // Row 2 is Sam Lee: name, job title, then department and place.
        assertEquals(listOf("Sam Lee", "Engineer", "Engineering - Leeds"), childTexts(list)[2])

        // Lower-case "sam" still finds Sam Lee, and the header turns singular at one match.
        tab.searchInputBox.setText("sam")
        waitUntil("the people named sam") { names() == listOf("1 person", "Sam Lee") }
        tab.searchInputBox.setText("Nobody")
        // With no match, only the header is left, reading 0 people.
        waitUntil("no one") { names() == listOf("0 people") }

        // the keyboard's search key hides the keyboard (PeopleRefreshEvent)
        val keyboard = home.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is shown first so the check below sees the search key hide it, rather than
        // a keyboard that was never up.
        keyboard.showSoftInput(tab.searchInputBox, 0)
        assertTrue(shadowOf(keyboard).isSoftInputVisible)
        tab.searchInputBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertFalse(shadowOf(keyboard).isSoftInputVisible)

        tab.searchInputBox.setText("")
        waitUntil("the directory again") { names() == listOf("2 people", "Alex Morgan", "Sam Lee") }
        // Child 2 is Sam Lee's row, below the header and Alex Morgan, and its profile intent
        // carries id u2.
        list.getChildAt(2).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity_All::class.java.name, opened.component?.className)
        assertEquals("OtherProfile" to "u2", opened.getStringExtra("contentType") to opened.getStringExtra("peopleId"))
    }
}
