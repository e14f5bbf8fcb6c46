/*
 * Opens pages and albums through ContentScreens and checks the detail screen against the backend's
 * content p1, p2, c1, c4 and a1. It then checks that taps on the review, sentiment, like,
 * bookmark, must-read and approval controls change that content. The page body is read from the
 * HTML last loaded into the WebView, through Robolectric's shadow. Inline videos are inspected by
 * parsing that HTML with Jsoup. Tests that open a page a second time check that the new screen
 * reflects what the first one wrote.
 */
package com.oblalin.aurora.sfcore.contentdetail.page

import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.oblalin.aurora.commons.model.sentiment.SentimentModel
import com.simpplr.cb.softbanksbgi.R
import feedback.adapter.FeedbackAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.jsoup.Jsoup
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ContentScreens
import standin.ContentScreens.content
import standin.ContentScreens.waitFor
import standin.StandInBackend

@RunWith(RobolectricTestRunner::class)
class PageDetailFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = ContentScreens.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aPageShowsItsBody() {
        val activity = ContentScreens.open("PageDetail", "p1")
        // The body is loaded into the WebView as data. The wait ends once that HTML contains
        // "company portal" from p1's body.
        waitFor { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.contains("company portal") == true }
        assertEquals("Travel policy", activity.findViewById<TextView>(R.id.pageTitle).text.toString())
    }

    @Test
    fun validatingDismissingAndUnpublishingReachTheContentAndTheBanner() {
        // The review extra opens the page with the validation banner and the validate button
        // shown.
        val activity = ContentScreens.open("PageDetail", "p1") { putExtra("Content_For_Review", true) }
        waitFor { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.contains("company portal") == true }
        val p1 = backend.content("p1")
        val banner = activity.findViewById<View>(R.id.validationBanner)
        val validate = activity.findViewById<Button>(R.id.validateButton)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.VISIBLE, validate.visibility)
        activity.findViewById<View>(R.id.dismissContentValidation).performClick()
        // Dismissing sets validationRequired to false at the backend and hides the banner.
        waitFor { !p1["validationRequired"].asBoolean }
        assertEquals(View.GONE, banner.visibility)
        validate.performClick()
        // Validating marks the content valid.
        waitFor { p1["isValid"]?.asBoolean == true }
        activity.findViewById<Button>(R.id.unpublishContentButton).performClick()
        // Unpublishing sets the status to unpublished, which brings the banner back while the
        // validate button stays hidden.
        waitFor { p1["status"].asString == "unpublished" }
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.GONE, validate.visibility)
    }

    @Test
    fun anAlbumShowsItsFirst24MediaAndTheRestOnShowMore() {
        val media = backend.content("a1").getAsJsonArray("albumMedia")
        // a1 starts with no media, so the grid counts below come only from these 30 entries, m0 to
        // m29.
        repeat(30) { n -> media.add(JsonObject().apply { addProperty("id", "m$n"); addProperty("type", "image") }) }
        val activity = ContentScreens.open("AlbumDetail", "a1")
        val grid = activity.findViewById<RecyclerView>(R.id.gridView)
        val showMore = activity.findViewById<View>(R.id.albumShowMore)
        // The grid first holds 24 of the 30 entries with show-more visible. The tap adds the
        // remaining 6 and hides the button.
        waitFor { grid.adapter?.itemCount == 24 }
        assertEquals(View.VISIBLE, showMore.visibility)
        showMore.performClick()
        waitFor { grid.adapter?.itemCount == 30 }
        assertEquals(View.GONE, showMore.visibility)
    }

    @Test
    fun homesAlbumShowsItsPhotoAndVideoAndItsMediaAsFiles() {
        // Album c4 holds one photo and one video, so its grid has 2 items.
        val activity = ContentScreens.open("AlbumDetail", "c4")
        val grid = activity.findViewById<RecyclerView>(R.id.gridView)
        waitFor { grid.adapter?.itemCount == 2 }
        // The album's media as files (v1/content/albums/{id}/media), as the detail's model keeps them.
        val fragment = activity.supportFragmentManager.fragments.firstNotNullOf { it as? com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment }
        // The view model's allFiles must list the media types in order: image, then video.
        waitFor { fragment.viewModel.allFiles.value?.map { it.type } == listOf("image", "video") }
    }

    @Test
    fun theSentimentAnswerTappedOnAPageIsStoredAsItsRating() {
        val activity = ContentScreens.open("PageDetail", "p1")
        waitFor { shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.contains("company portal") == true }
        val options = activity.findViewById<RecyclerView>(R.id.optionsRecycerView)
        // A RecyclerView creates no child rows until it is measured and laid out, so without these
        // two steps getChildAt would find nothing.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        options.layout(0, 0, 1080, options.measuredHeight)
        // The last answer is the most positive: rating 1 (best).
        options.getChildAt(options.adapter!!.itemCount - 1).performClick()
        // The rating is stored under ratings, keyed by user id.
        waitFor { backend.content("p1").getAsJsonObject("ratings")?.getAsJsonObject("u1")?.get("rating")?.asInt == 1 }
        // The reply's ratings are offered as results, which show each answer's share in place of the answers.
        val viewResults = activity.findViewById<View>(R.id.viewResultsButton)
        waitFor { viewResults.visibility == View.VISIBLE }
        viewResults.performClick()
        val results = activity.findViewById<RecyclerView>(R.id.sentimentResultsRecyclerView)
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        results.layout(0, 0, 1080, results.measuredHeight)
        // There are five answers, so there are five rows after layout.
        assertEquals(5, results.childCount)
        val rows = (results.adapter as FeedbackAdapter).items.map { it as SentimentModel }
        // With a single rating, its answer holds 100 percent and the other four hold 0. The very
        // positive answer is the last row.
        assertEquals(listOf(0, 0, 0, 0, 100), rows.map { it.percentage })
        assertEquals("Very positive", rows.single { it.isYourResponse }.title)
        // The results list replaces the answer options.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(results.visibility, options.visibility))
        // Opened again, the page offers the stored rating's results, the reader's own answer marked.
        val again = ContentScreens.open("PageDetail", "p1")
        val offered = again.findViewById<View>(R.id.viewResultsButton)
        waitFor { offered.visibility == View.VISIBLE }
        offered.performClick()
        val mine = (again.findViewById<RecyclerView>(R.id.sentimentResultsRecyclerView).adapter as FeedbackAdapter).items.map { it as SentimentModel }.single { it.isYourResponse }
        assertEquals("Very positive", mine.title)
    }

    @Test
    fun aPageEmbedsItsPlayableVideosInThePlayerAndMarksOneTheServiceHasProcessedReady() {
        val p1 = backend.content("p1")
        // Replaces p1's body with two inline videos, 1_v1 with status 2 and 1_v2 with status 1,
        // and lists both in listOfInlineVideos.
        p1.addProperty("body", """<p>Book travel through the company portal.</p><video data-entry-id="1_v1"></video><p>Welcome</p><video data-entry-id="1_v2"></video>""")
        p1.add("listOfInlineVideos", JsonParser.parseString("""[{"id": "1_v1", "status": 2}, {"id": "1_v2", "status": 1}]"""))
        val web = shadowOf(ContentScreens.open("PageDetail", "p1").findViewById<WebView>(R.id.webView))
        // The playable video shows in the video service's player; the one still processing stays a placeholder.
        waitFor { web.lastLoadDataWithBaseURL?.data?.contains("<iframe") == true }
        val body = Jsoup.parse(web.lastLoadDataWithBaseURL.data)
        // The iframe for 1_v1 must point at the backend's base URL with the given partner_id and
        // carry entry_id=1_v1 as a parameter. The src is passed as the failure message.
        val src = body.selectFirst("iframe[data-entry-id=1_v1]")!!.attr("src")
        assertTrue(src, src.startsWith("${backend.baseUrl}video/player?partner_id=2503451") && "&entry_id=1_v1&" in src)
        // 1_v2 keeps its video tag because its status is 1.
        assertEquals("video", body.selectFirst("[data-entry-id=1_v2]")!!.tagName())
        // The service has finished the second one: the page marks it ready at the server, and the next open plays it too.
        waitFor { p1.getAsJsonArray("listOfInlineVideos")[1].asJsonObject["status"].asInt == 2 }
        val again = shadowOf(ContentScreens.open("PageDetail", "p1").findViewById<WebView>(R.id.webView))
        waitFor { again.lastLoadDataWithBaseURL?.data?.let { Jsoup.parse(it).selectFirst("iframe[data-entry-id=1_v2]") } != null }
    }

    @Test
    fun aPageShowsItsLikesAndBookmarkFromTheReplyAndASecondTapUndoesEach() {
        val p1 = backend.content("p1")
        // p1 starts liked by u1 and u2 and bookmarked by u1, so the count reads 2.
        p1.add("likedBy", JsonParser.parseString("""["u1", "u2"]"""))
        p1.add("bookmarkedBy", JsonParser.parseString("""["u1"]"""))
        val activity = ContentScreens.open("PageDetail", "p1")
        val count = activity.findViewById<TextView>(R.id.likeCount)
        waitFor { count.text.toString() == "2" && count.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.linearLayoutLike).performClick()
        // Unliking removes only u1, and the count drops to 1.
        waitFor { p1.getAsJsonArray("likedBy").map { it.asString } == listOf("u2") }
        assertEquals("1", count.text.toString())
        activity.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        // The bookmark toggles: the first tap removes u1 and the second adds it back.
        waitFor { p1.getAsJsonArray("bookmarkedBy").size() == 0 }
        activity.findViewById<View>(R.id.lLayoutfavriouite).performClick()
        waitFor { p1.getAsJsonArray("bookmarkedBy").size() == 1 }
    }

    @Test
    fun aMustReadShowsWhoMadeItOneAndOnceMarkedReadSaysSoAlsoWhenReopened() {
        // texts reads the title, the maker's name and the read time, giving null for any view not
        // shown. A read time that is still hidden therefore appears as null.
        fun texts(activity: android.app.Activity) = listOf(R.id.mustReadTitle, R.id.mustReadByName, R.id.mustReadAtText).map { activity.findViewById<TextView>(it).takeIf { v -> v.isShown }?.text?.toString() }
        val activity = ContentScreens.open("PageDetail", "c1")
        waitFor { texts(activity) == listOf("Must read", "Sam Lee", null) }
        activity.findViewById<View>(R.id.mustReadButton).performClick()
        // readBy is an object keyed by user id.
        waitFor { backend.content("c1").getAsJsonObject("readBy")?.has("u1") == true }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.mustReadButton).visibility)
        assertEquals("Marked as read", texts(activity)[0])
        val again = ContentScreens.open("PageDetail", "c1")
        // The reopened page takes its read state from the backend: the changed title plus a
        // non-empty read time.
        waitFor { texts(again).let { it[0] == "Marked as read" && !it[2].isNullOrEmpty() } }
        assertEquals(View.GONE, again.findViewById<View>(R.id.mustReadButton).visibility)
    }

    @Test
    fun onlyAPageUnderReviewOffersApproveAndRejectAndItsRejectAsksForTheReason() {
        val published = ContentScreens.open("PageDetail", "p1")
        waitFor { shadowOf(published.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.contains("company portal") == true }
        // A published page shows neither the approval controls nor the mustread user layout.
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.approvalLayout, R.id.mustread_user_layout).map { published.findViewById<View>(it).visibility })

        // p2 is under review, and the extra asks the screen to offer approve and reject.
        val activity = ContentScreens.open("PageDetail", "p2") { putExtra("toShowApproveReject", true) }
        waitFor { activity.findViewById<View>(R.id.approvalLayout).visibility == View.VISIBLE }
        assertEquals(listOf("Approve", "Reject"), listOf(R.id.approveButton, R.id.rejectButton).map { activity.findViewById<Button>(it).text.toString() })
        activity.findViewById<View>(R.id.rejectButton).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.editRejectMsg).setText("Add the opening date")
        // Sending the reason rejects p2, and the reason becomes the comment of the first history
        // entry.
        dialog.findViewById<View>(R.id.alert_positve_button).performClick()
        waitFor { backend.content("p2")["status"].asString == "rejected" }
        assertEquals("Add the opening date", backend.content("p2").getAsJsonArray("history")[0].asJsonObject["comment"].asString)
    }
}
