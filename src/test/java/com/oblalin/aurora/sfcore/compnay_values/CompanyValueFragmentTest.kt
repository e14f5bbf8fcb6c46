/*
 * Walks the give-award flow from a delegated DIRECT award to its company values and expertise
 * steps. The backend supplies both lists, and typing into each step's search box must narrow that
 * list to the matching entries. The names helper finds the search box by its hint, types the text,
 * then waits for a filtered list and returns its items. The steps must run in this order because
 * each Next tap moves forward one page.
 */
package com.oblalin.aurora.sfcore.compnay_values

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.helpers.AppUtils
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInBackend
import standin.TestSession
import standin.button
import standin.shown
import standin.waitFor

/** The company values and expertise lists of giving an award come from the stand-in, narrowed by what is typed. */
@RunWith(RobolectricTestRunner::class)
class CompanyValueFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(1, microServices = true)
    }

    @After
    fun stop() = backend.stop()

    private fun View.names(hint: String, typed: String): List<Any> {
        // The search box is located by its hint, so a changed hint string breaks the lookup.
        waitFor(hint) { shown(EditText::class.java) { it.hint == hint } }.setText(typed)
        return waitFor("the list for $typed") {
            // A list only counts once it is non-empty and every item contains the typed text,
            // ignoring case. This stops a stale, unfiltered list from being read. If the filter
            // yields nothing, the wait keeps going until it fails.
            shown(ListView::class.java) { l -> l.count > 0 && (0 until l.count).all { l.adapter.getItem(it).toString().contains(typed, true) } }
        }.let { l -> (0 until l.count).map { l.adapter.getItem(it) } }
    }

    @Test
    fun valuesAndExpertiseListTheStandInsNarrowedBySearch() {
        val item = DelegateItem(id = "da1", award = AwardItem(id = "a2", awardName = "Quarter Star", type = "DIRECT"), status = "OPEN", frequency = "QUARTERLY")
        // getAwardIntent builds the intent the app uses for this delegate item. The !! fails the
        // test if it returns null.
        val intent = AppUtils.getAwardIntent(Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), item, false)!!
        val activity = Robolectric.buildActivity(GiveRecognitionAwardActivity::class.java, intent).setup().get()
        val root = activity.window.decorView
        root.button("Next").performClick()
        // Waits for the people step to list its two entries, then picks the second one at position
        // 1.
        val people = waitFor("people") { root.shown(ListView::class.java) { it.count == 2 } }
        people.performItemClick(people, 1, 1)
        root.button("Next").performClick()
        // Of the company values, only "Own it" should contain "own".
        assertEquals(listOf("Own it"), root.names(activity.getString(R.string.recognition_nav_title_add_company_values), "own"))
        root.button("Next").performClick()
        // Of the expertise entries, only "Product design" should contain "prod".
        assertEquals(listOf("Product design"), root.names(activity.getString(R.string.recognition_nav_title_add_expertise), "prod"))
    }
}
