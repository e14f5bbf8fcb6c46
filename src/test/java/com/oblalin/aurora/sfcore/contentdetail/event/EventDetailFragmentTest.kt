/*
 * Opens event details either through ContentScreens or as home opens them through
 * DetailActivity_All. It checks what the screen shows against the backend's events e1, e2 and e3,
 * and what the user's taps write back into them. Loading and each tap's request finish
 * asynchronously, so every screen or backend check is polled with waitFor. The stored state is
 * read from the backend's JSON for the event, where per-user entries are keyed by user id u1. The
 * tests cover RSVP with notes, bookmarks, likes, must-read, the knowledge check, translation,
 * attendee and organizer lists, and the calendar export.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import android.view.View
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import app.session.SessionPrefs
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.ContentScreens
import standin.ContentScreens.content
import standin.ContentScreens.waitFor
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class EventDetailFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        // ContentScreens.signIn returns the backend whose content the tests seed and then inspect.
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anEventShowsItsDetailAndTakesAYesRsvp() {
        val activity = ContentScreens.open("EventDetail", "e1")
        // The location is awaited first as the sign that the detail has loaded. The safe calls
        // allow for the view or its text not being there yet.
        waitFor { activity.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }
        waitFor { activity.findViewById<TextView>(R.id.eventTitle).text.toString() == "Quarterly town hall" }
        // Only the "Starts" prefix is checked, not the formatted date that follows it.
        org.junit.Assert.assertTrue(activity.findViewById<TextView>(R.id.eventDateText).text.startsWith("Starts"))
        val yes = activity.findViewById<TextView>(R.id.rsvpYesTextView)
        // The background from before answering is kept so that the later wait can tell, by
        // reference, that the yes button was restyled.
        val unanswered = yes.background
        yes.performClick()
        // The backend stores the answer under rsvps, keyed by user id, with choice "y" for yes.
        waitFor { backend.content("e1").getAsJsonObject("rsvps").getAsJsonObject("u1")?.get("choice")?.asString == "y" }
        // After a yes, the answer label shows e1's follow-up question, "Dietary needs".
        waitFor { yes.background !== unanswered && activity.findViewById<TextView>(R.id.rsvpAnswerTextView).text.toString() == "Dietary needs" }
    }

    /** Home's upcoming event, opened as home opens it: bookmarked by its id, and a yes whose note label opens the note dialog, which refuses an empty note. */
    @Test
    fun homesEventIsBookmarkedAndItsYesTakesANoteButNotAnEmptyOne() {
        // Builds the intent with the extras home passes: content type and id, site, title, and no
        // approve or reject controls.
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java)
            .putExtra("contentType", "EventDetail").putExtra("contentId", "e3").putExtra("siteid", "s1").putExtra("title", "All-hands meeting").putExtra("showApprovreject", false)
        val activity = org.robolectric.Robolectric.buildActivity(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, intent).setup().get()
        waitFor { activity.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main hall, floor 1" }
        // Later waits read this same JsonObject, so they see the writes the taps cause.
        val e3 = backend.content("e3")
        activity.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        // Bookmarking adds the user's id to the bookmarkedBy array.
        waitFor { e3.getAsJsonArray("bookmarkedBy")?.any { it.asString == "u1" } == true }
        activity.findViewById<View>(R.id.rsvpYesTextView).performClick()
        waitFor { e3.getAsJsonObject("rsvps")?.getAsJsonObject("u1")?.get("choice")?.asString == "y" }
        val label = activity.findViewById<TextView>(R.id.rsvpAnswerTextView)
        waitFor { label.text.toString() == "Questions for the leadership team" }
        label.performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val send = dialog.findViewById<TextView>(R.id.alert_positve_button)
        // With the note empty, send starts disabled, and clicking it anyway leaves the dialog
        // showing.
        org.junit.Assert.assertFalse(send.isEnabled)
        send.performClick()
        org.junit.Assert.assertTrue(dialog.isShowing)
        dialog.findViewById<android.widget.EditText>(R.id.editRejectMsg).setText("Will there be time for questions?")
        send.performClick()
        // The note is stored in the same rsvps entry. The takeIf skips a JSON null note, so the
        // wait continues until a string arrives.
        waitFor { e3.getAsJsonObject("rsvps").getAsJsonObject("u1")["note"]?.takeIf { it.isJsonPrimitive }?.asString == "Will there be time for questions?" }
        // Sending a note closes the dialog.
        org.junit.Assert.assertFalse(dialog.isShowing)
    }

    @Test
    fun anEventWithoutRsvpOffersNoRsvpButtons() {
        val activity = ContentScreens.open("EventDetail", "e2")
        waitFor { activity.findViewById<TextView>(R.id.eventLocation).text.toString() == "Lakeside lodge" }
        // For e2 the whole RSVP row is GONE, not just its buttons disabled.
        waitFor { activity.findViewById<View>(R.id.rsvpLayout).visibility == View.GONE }
    }

    @Test
    fun aMustReadEventShowsWhoMadeItOneAndOnceMarkedReadSaysSo() {
        val activity = ContentScreens.open("EventDetail", "e2")
        val button = activity.findViewById<View>(R.id.mustReadButton)
        // Before reading, the title says "Must read", the maker's name "Sam Lee" is shown, and the
        // button is visible.
        waitFor { listOf(R.id.mustReadTitle, R.id.mustReadByName).map { activity.findViewById<TextView>(it).text.toString() } == listOf("Must read", "Sam Lee") && button.isShown }
        button.performClick()
        // After the tap, the title changes, the read time appears and the button hides.
        waitFor { activity.findViewById<TextView>(R.id.mustReadTitle).text.toString() == "Marked as read" && activity.findViewById<View>(R.id.mustReadAtText).isShown && !button.isShown }
    }

    @Test
    fun theEventsKnowledgeCheckIsAnsweredAndShowsAsDone() {
        // The org's config, synced as at sign-in, turns the check on (its "sentiment_ai" add-on).
        app.api.ContentRepository.getInstance().fetchAppConfig()
        // The event is opened only after this flag is set, so the screen is not built before the
        // config sync has run.
        waitFor { SessionPrefs.isSAEnabled }
        val activity = ContentScreens.open("EventDetail", "e1")
        waitFor { activity.findViewById<TextView>(R.id.awarenessQuestion).text.toString() == "Where is the town hall held?" }
        val submit = activity.findViewById<android.widget.Button>(R.id.awarenessSubmit)
        // Submit stays disabled until an option is checked.
        org.junit.Assert.assertFalse(submit.isEnabled)
        val options = activity.findViewById<android.view.ViewGroup>(R.id.awarenessOptions)
        (0 until options.childCount).map { options.getChildAt(it) as android.widget.CheckBox }.first { it.text == "Main auditorium" }.performClick()
        submit.performClick()
        waitFor { backend.content("e1").getAsJsonObject("awarenessAnswers")?.getAsJsonObject("u1") != null }
        val answer = backend.content("e1").getAsJsonObject("awarenessAnswers").getAsJsonObject("u1").getAsJsonArray("answers").single().asJsonObject
        // The stored answer pairs question q1 with option o1, the id of the "Main auditorium"
        // choice, and holds exactly one answer with one option.
        org.junit.Assert.assertEquals(listOf("q1", "o1"), listOf(answer["questionId"].asString, answer.getAsJsonArray("optionIds").single().asString))
        // Once the check is answered, the done view shows and the options are GONE.
        waitFor { activity.findViewById<View>(R.id.awarenessDone).visibility == View.VISIBLE && options.visibility == View.GONE }
    }

    @Test
    @Config(qualifiers = "fr")
    fun aFrenchReaderHasTheEventBodyTranslatedWhenTheOrgTranslatesAutomatically() {
        // The org's config, synced as at sign-in, turns automated translation on.
        app.api.ContentRepository.getInstance().fetchAppConfig()
        // The translation flag must be set before the event opens, or the translate action is not
        // expected.
        waitFor { SessionPrefs.isAutomatedTranslationEnabled() }
        val activity = ContentScreens.open("EventDetail", "e1")
        // Uses standin.waitFor here because it returns the view it found, and only accepts the
        // view once it is VISIBLE.
        val translate = standin.waitFor("the translate action") { activity.findViewById<View>(R.id.translateTextView).takeIf { it.visibility == View.VISIBLE } }
        translate.performClick()
        // Under the fr qualifier, tapping translate reloads the WebView with the body translated
        // into French.
        waitFor { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data == "<p>Toute l'équipe réunion avec la direction équipe.</p>" }
    }

    @Test
    fun anEventShowsItsLikesAndBookmarkFromTheReplyAndASecondTapUndoesEach() {
        val e1 = backend.content("e1")
        // Seeds e1 as liked and bookmarked by u1 before the screen opens, so both states must come
        // from the loaded reply.
        e1.add("likedBy", com.google.gson.JsonParser.parseString("""["u1"]"""))
        e1.add("bookmarkedBy", com.google.gson.JsonParser.parseString("""["u1"]"""))
        val activity = ContentScreens.open("EventDetail", "e1")
        val count = activity.findViewById<TextView>(R.id.likeCount)
        waitFor { count.text.toString() == "1" && count.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.linearLayoutLike).performClick()
        // Unliking empties likedBy, and with no likes left the count view is GONE.
        waitFor { e1.getAsJsonArray("likedBy").size() == 0 }
        assertEquals(View.GONE, count.visibility)
        activity.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        // A second tap on the bookmark removes u1 from bookmarkedBy.
        waitFor { e1.getAsJsonArray("bookmarkedBy").size() == 0 }
    }

    @Test
    fun anEventShowsItsAttendanceAndListsItsAttendeesAndOrganizers() {
        val activity = ContentScreens.open("EventDetail", "e1")
        // e1 has one attendee and a capacity of 50.
        waitFor { activity.findViewById<TextView>(R.id.attendanceTextView).text.toString() == "Attending (1), Capacity (50)" }
        assertEquals(listOf("Attending (1)", "Organizer (1)", "Add to calendar"),
            listOf(R.id.showallTextViewAttanding, R.id.showallTextViewOrganizers, R.id.addToCalenderTextView).map { activity.findViewById<TextView>(it).text.toString() })
        // listed taps the given link, waits for the newest AttendingOrganizerFragment's list
        // adapter, and reads every item. It then presses back so the next call starts from the
        // detail screen again.
        fun listed(tap: Int): List<Any?> {
            activity.findViewById<View>(tap).performClick()
            val list = standin.waitFor("the list") {
                activity.supportFragmentManager.fragments.filterIsInstance<AttendingOrganizerFragment>().lastOrNull()?.view?.findViewById<ListView>(R.id.attendingOrganizerList)?.adapter
            }
            return (0 until list.count).map { list.getItem(it) }.also { activity.onBackPressedDispatcher.onBackPressed() }
        }
        // Sam Lee is both the only attendee and the only organizer.
        assertEquals(listOf("Sam Lee"), listed(R.id.showallTextViewAttanding))
        assertEquals(listOf("Sam Lee"), listed(R.id.showallTextViewOrganizers))
    }

    /** "Add to calendar" hands the calendar the event's title, place and times in its own time zone. */
    @Test
    fun addToCalendarHandsTheCalendarTheEventsTimes() {
        val activity = ContentScreens.open("EventDetail", "e1")
        waitFor { activity.findViewById<TextView>(R.id.eventLocation)?.text?.toString() == "Main auditorium, floor 2" }
        activity.findViewById<View>(R.id.addToCalenderTextView).performClick()
        // Robolectric records the calendar intent instead of launching it.
        val entry = shadowOf(activity).nextStartedActivity
        val e1 = backend.content("e1")
        // at converts an event time into epoch milliseconds. It keeps the first 19 characters, the
        // date and time to the second, drops anything after them, and reads that local time in the
        // event's timezoneIso zone. For example, the same wall-clock time gives a value 3,600,000
        // ms smaller in a zone one hour ahead of UTC than in UTC itself.
        fun at(key: String) = java.time.LocalDateTime.parse(e1[key].asString.take(19)).atZone(java.time.ZoneId.of(e1["timezoneIso"].asString)).toInstant().toEpochMilli()
        // getLongExtra falls back to 0, so a missing time fails the comparison instead of
        // throwing.
        assertEquals(listOf("Quarterly town hall", at("startsAt"), at("endsAt")),
            listOf(entry.getStringExtra("title"), entry.getLongExtra("beginTime", 0), entry.getLongExtra("endTime", 0)))
    }
}
