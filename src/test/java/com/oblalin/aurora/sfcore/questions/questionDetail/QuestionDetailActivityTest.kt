/*
 * Robolectric tests of QuestionDetailActivity, opened as the site question list opens a question
 * of site s1. setUp signs in online, saves an app config that points the microservice URL at the
 * backend, and allows every kind of upload. tearDown undoes those settings before stopping the
 * backend, so they do not carry into other tests. open builds the page, rowTexts scrolls through
 * every row to collect its texts, answerOrder and answerRow read the adapter's model, and voters
 * and storedAnswer read backend.data. Each test drives the page through clicks, dialogs or
 * delivered activity results, then waits on the model, the views or the stored JSON.
 */
package com.oblalin.aurora.sfcore.questions.questionDetail

import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.database.core.tables.AppConfigTable
import com.simpplr.cb.softbanksbgi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInBackend
import standin.TestSession
import standin.texts
import standin.waitFor
import standin.waitUntil
import android.content.DialogInterface
import app.questions.detail.AnswerViewHolder
import app.questions.rows.QuestionTextViewHolder
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import app.questions.detail.QuestionViewHolder
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.app.AlertDialog
import android.app.Activity
import android.content.ClipData
import android.net.Uri
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class QuestionDetailActivityTest {
    /**
     * Set in setUp and stopped last in tearDown. The tests check answers, votes, uploads and
     * questions in its data.
     */
    private lateinit var backend: StandInBackend

    @Before fun setUp() {
        // an online device (the look-ups and attachments check it), where the org allows every kind of upload
        backend = TestSession.signIn(1, online = true)
        // trimEnd drops any trailing slashes from the backend's base URL before it is stored as
        // the microservice URL.
        constants.AppConstants.saveAppConfig(AppConfigTable(simpplrMicroServiceUrl = backend.baseUrl.trimEnd('/')))
        // Lets the attachment tests pick photos and documents.
        app.loaders.AppPreferences.getInstance().setFileUploadAllowed("all")
    }

    /**
     * Resets the upload setting and the constants before stopping the backend.
     */
    @After fun tearDown() {
        app.loaders.AppPreferences.getInstance().setFileUploadAllowed("")
        constants.AppConstants.reset()
        backend.stop()
    }

    /** The texts of every row of the list, scrolling each into view. */
    private fun rowTexts(list: RecyclerView): List<String> = (0 until (list.adapter?.itemCount ?: 0)).flatMap { row ->
        list.scrollToPosition(row)
        // Runs the main looper so the layout that the scroll queued binds the row before texts
        // reads it.
        ShadowLooper.idleMainLooper()
        // Rows collected at nearby positions can repeat, because several are shown at once.
        // Callers only search the result, so repeats do no harm.
        texts(list)
    }

    /** The question page as the question list opens a question. */
    private fun open(question: String = "q1"): QuestionDetailActivity {
        // Builds the extras as the site question list sets them, with a null questionItem.
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity::class.java)
            .putExtra("siteId", "s1").putExtra("questionId", question).putExtra("coming_form", "siteQuestionList")
            .putExtra("ignore_toast", false).putExtra("questionItem", null as Parcelable?)
        // setup() creates and resumes the page. The question and its answers load after this
        // returns.
        return Robolectric.buildActivity(QuestionDetailActivity::class.java, intent).setup().get()
    }

    /** The ids of the answers in the order the page shows them. */
    private fun answerOrder(activity: QuestionDetailActivity) = activity.questionDetailAdapter!!.mModelList.filterIsInstance<Answer>().map { it.id }

    /** The row of answer [id], scrolled into view. */
    private fun answerRow(activity: QuestionDetailActivity, id: String): AnswerViewHolder {
        // Finds the answer's position in the adapter's model, scrolls there and runs the looper,
        // so findViewHolderForAdapterPosition returns the bound holder.
        val list = activity.binding.questionDetailRecyclerView
        val position = activity.questionDetailAdapter!!.mModelList.indexOfFirst { (it as? Answer)?.id == id }
        list.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        return list.findViewHolderForAdapterPosition(position) as AnswerViewHolder
    }

    /**
     * Reads the stored voter ids of answer [id]. first() throws if no stored answer has that id.
     */
    private fun voters(id: String) = backend.data.getAsJsonArray("questionAnswers").map { it.asJsonObject }
        .first { it["id"].asString == id }.getAsJsonArray("voters").map { it.asString }

    @Test
    fun showsTheQuestionWithItsAnswersAndStoresAPostedAnswer() {
        val activity = open()
        val list = activity.binding.questionDetailRecyclerView
        // Passes once each expected text is contained in some row, in any order.
        waitFor("the question and its answers") {
            rowTexts(list).takeIf { shown ->
                listOf("How do I claim travel expenses?", "Submit the receipts in the expense tool within 30 days.",
                    "Your manager approves the claim before payroll pays it.").all { want -> shown.any { want in it } }
            }
        }

        // Types into the composer and taps post, as a user answers.
        activity.postEditText.setText("Ask finance for the mileage form too.")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        // Waits for the backend to hold an answer whose body starts with the typed text.
        val stored = waitFor("the stored answer") {
            backend.data.getAsJsonArray("questionAnswers").map { it.asJsonObject }.firstOrNull { it["body"].asString.startsWith("Ask finance") }
        }
        // The stored answer must belong to q1, the opened question.
        assertEquals("q1", stored["questionId"].asString)
        // The new answer must also appear in the page's own list.
        waitFor("the new answer on the page") { rowTexts(list).firstOrNull { "Ask finance for the mileage form too." in it } }
    }

    @Test
    fun answersAreSortedVotedOnAndDeleted() {
        val activity = open()
        // By default, a2 is listed before a1.
        waitUntil("newest answer first") { answerOrder(activity) == listOf("a2", "a1") }

        // The heading row's sort icon opens the sort sheet; "Most votes" puts a1 (one vote) first.
        val list = activity.binding.questionDetailRecyclerView
        (list.findViewHolderForAdapterPosition(1) as QuestionTextViewHolder).binding.ivSort.performClick()
        // The sort sheet's rows are found through its content view.
        val sheet = activity.sortDialog!!.findViewById<ViewGroup>(android.R.id.content)!!
        // sheetRows flattens the sheet into TextViews, and the one starting with "Most votes" is
        // tapped.
        sheetRows(sheet).first { it.text.startsWith("Most votes") }.performClick()
        waitUntil("most voted answer first") { answerOrder(activity) == listOf("a1", "a2") }

        // Voting for a2 stores the user's vote and shows it; voting again takes it back.
        answerRow(activity, "a2").binding.btnUpvote.performClick()
        // Polls for the stored vote and the button's label, which update separately.
        waitUntil("the vote shown") { voters("a2") == listOf("u1") && answerRow(activity, "a2").binding.btnUpvote.text.toString() == "Upvoted (1)" }
        // A second tap on the same button removes the vote, so the voters become empty and the
        // count falls to 0.
        answerRow(activity, "a2").binding.btnUpvote.performClick()
        waitUntil("the vote taken back") { voters("a2").isEmpty() && answerRow(activity, "a2").binding.btnUpvote.text.toString() == "Upvote (0)" }

        // Only the user's own answer offers delete; confirming it removes the answer.
        assertEquals(View.GONE, answerRow(activity, "a1").binding.btnDelete.visibility)
        // a2 is the user's own answer, so its delete shows. The positive button of the
        // confirmation dialog confirms the deletion.
        answerRow(activity, "a2").binding.btnDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The page drops a2 from its model, and the backend keeps only a1.
        waitUntil("the answer deleted") { answerOrder(activity) == listOf("a1") }
        assertEquals(listOf("a1"), backend.data.getAsJsonArray("questionAnswers").map { it.asJsonObject["id"].asString })
    }

    /**
     * Walks the view tree depth-first and keeps TextViews in child order. Other leaf views add
     * nothing.
     */
    private fun sheetRows(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { sheetRows(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Polls until the backend has an answer whose body starts with [start], and returns its JSON
     * object.
     */
    private fun storedAnswer(start: String) = waitFor("the stored answer") {
        backend.data.getAsJsonArray("questionAnswers").map { it.asJsonObject }.firstOrNull { it["body"].asString.startsWith(start) }
    }

    @Test
    fun anAnswerMentionsAPersonAndATopicPickedFromTheLookUps() {
        // the start's sync cache is in the same database as the recent mentions (the home cache is stored at start)
        val database = app.config.RemoteConfig.getInstance().getDatabase()
        // Puts an empty JSON object under "HomeTable" before the page opens.
        database.appDao().insertCachingData("HomeTable", "{}")
        val activity = open()
        // Waits for the answers, which marks the page as loaded, before typing.
        waitUntil("the answers") { answerOrder(activity).isNotEmpty() }
        val suggestions = activity.binding.questionHeader.labelsRecyclerView
        // Moves the caret to the end and appends the typed text. It then waits until the first
        // suggestion row reads exactly [shown] and taps it.
        fun pick(typed: String, shown: String) {
            activity.postEditText.setSelection(activity.postEditText.length())
            activity.postEditText.append(typed)
            val row = waitFor("the suggestion $shown") {
                suggestions.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { (it as TextView).text.toString() == shown }
            }
            row.performClick()
        }
        // Builds "Ask @… about #Travel", picking the person after "@Sam" and the topic after
        // "#Trav".
        activity.postEditText.setText("Ask ")
        pick("@Sam", "@Sam Lee")
        activity.postEditText.append("about ")
        pick("#Trav", "#Travel")

        activity.binding.postParentLayout.postButtonTextView.performClick()
        val stored = storedAnswer("Ask @Sam Lee")
        // Whitespace is collapsed before comparing, because picked mentions may bring their own
        // spacing.
        assertEquals("Ask @Sam Lee about #Travel", stored["body"].asString.replace(Regex("\\s+"), " ").trim())
        // The stored mention ids follow the text order: the person u2, then the topic t1.
        assertEquals(listOf("u2", "t1"), stored["mentions"].asJsonArray.map { it.asString })
        waitUntil("the person kept as a recent mention") {
            // Reads the recent_mentions table straight from the database, and expects u2 in its
            // first row.
            database.openHelper.readableDatabase.query("SELECT peopleId FROM recent_mentions").use { it.moveToFirst() && it.getString(0) == "u2" }
        }
    }

    @Test
    fun theNextAnswerCarriesOnlyItsOwnMentions() {
        // Same setup as the mention test above, so the look-ups work.
        app.config.RemoteConfig.getInstance().getDatabase().appDao().insertCachingData("HomeTable", "{}")
        val activity = open()
        waitUntil("the answers") { answerOrder(activity).isNotEmpty() }
        val suggestions = activity.binding.questionHeader.labelsRecyclerView
        fun pick(typed: String, shown: String) {
            activity.postEditText.setSelection(activity.postEditText.length())
            activity.postEditText.append(typed)
            waitFor("the suggestion $shown") {
                suggestions.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { (it as TextView).text.toString() == shown }
            }.performClick()
        }
        activity.postEditText.setText("Ask ")
        pick("@Sam", "@Sam Lee")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        // Waits until the first answer, with its person mention, is stored.
        storedAnswer("Ask @Sam Lee")
        // the sent text goes, and the ids it mentioned go with it
        activity.postEditText.setText("See ")
        pick("#Trav", "#Travel")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        // The second answer's mentions must hold only t1, not the u2 carried over from the first.
        assertEquals(listOf("t1"), storedAnswer("See #Travel")["mentions"].asJsonArray.map { it.asString })
    }

    /** Picks photos from the gallery as the attachment sheet launches it; each is a small image of the device's media. */
    private fun pickPhotos(activity: QuestionDetailActivity, names: List<String>) {
        // Opens the attachment sheet, chooses photos, and takes the picker request that the app
        // started for a result.
        activity.binding.postParentLayout.attachButton.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.selectphotosid).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // Registers an input stream for each uri whose bytes read "photo <name>", so each upload's
        // content can be checked later.
        val uris = names.map { name ->
            Uri.parse("content://com.android.providers.media.documents/document/$name").also {
                shadowOf(activity.contentResolver).registerInputStreamSupplier(it) { ByteArrayInputStream("photo $name".toByteArray()) }
            }
        }
        val data = Intent().apply {
            // ClipData begins with the first uri, and the rest are added in order. This matches
            // how a multi-select picker returns several items.
            clipData = ClipData.newRawUri("photos", uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
        }
        // Delivers the result to the request that the page started, as if the user picked these
        // photos.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun galleryPhotosAreUploadedAndSentWithTheAnswerUpToTheLimit() {
        val activity = open()
        waitUntil("the answers") { answerOrder(activity).isNotEmpty() }
        pickPhotos(activity, listOf("a.jpg", "b.jpg"))
        // An image counts as uploaded once its entryId is set. The test waits for both.
        waitUntil("both uploaded") { activity.viewModel.imageList.orEmpty().let { it.size == 2 && it.all { p -> p.entryId != null } } }
        // The backend must hold both files, in pick order, with the bytes registered for them.
        assertEquals(listOf("a.jpg" to "photo a.jpg", "b.jpg" to "photo b.jpg"),
            backend.data.getAsJsonArray("uploadedFiles").map { it.asJsonObject.let { f -> f["name"].asString to f["content"].asString } })

        activity.postEditText.setText("Receipts attached.")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        // The answer is sent with the ids of the two uploads, f1 and f2.
        assertEquals(listOf("f1", "f2"), storedAnswer("Receipts attached.")["listOfFiles"].asJsonArray.map { it.asString })

        // Ten attachments are the most an answer takes: the sheet no longer opens, the limit is shown instead.
        pickPhotos(activity, (1..10).map { "p$it.jpg" })
        // Waits, with 20 as the second argument, until ten images have entryIds.
        waitUntil("ten uploaded", 20) { activity.viewModel.imageList.orEmpty().count { it.entryId != null } == 10 }
        activity.binding.postParentLayout.attachButton.performClick()
        // No picker is started once ten attachments are held.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        // The limit-reached title appears in the dialog shown instead.
        assertTrue(activity.getString(R.string.feed_composed_attachment_limit_reached_title) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
    }

    @Test
    fun theAttachedFilesCountGoesWithTheAnswerThatSentThem() {
        val activity = open()
        waitUntil("the answers") { answerOrder(activity).isNotEmpty() }
        val uri = Uri.parse("content://com.android.providers.downloads.documents/document/report.pdf")
        // Serves bytes that begin with a PDF header for the picked document's uri.
        shadowOf(activity.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream("%PDF-1.4".toByteArray()) }
        // Request code 234 is the one the page handles as a picked document.
        activity.handleActivityResult(234, Intent().setData(uri)) // a document picked
        val count = activity.findViewById<TextView>(R.id.attachedFilesTextView)
        val group = activity.findViewById<View>(R.id.attachedFilesLinearLayout)
        // The one entry of videoAttachmentMap must be uploaded, and the attachment group must show
        // a count of "1".
        waitUntil("the file uploaded and counted") { activity.viewModel.videoAttachmentMap!!.values.single().entryId != null && group.visibility == View.VISIBLE && count.text.toString() == "1" }
        activity.postEditText.setText("Report attached.")
        activity.binding.postParentLayout.postButtonTextView.performClick()
        // Waits until the answer is stored before checking the count.
        storedAnswer("Report attached.")
        // the next answer starts with no files, and the count shows none
        waitUntil("the count gone") { group.visibility == View.GONE && count.text.isEmpty() }
    }

    @Test
    fun aCameraPhotoIsWrittenWhereTheAppAskedAndUploaded() {
        val activity = open()
        waitUntil("the answers") { answerOrder(activity).isNotEmpty() }
        activity.binding.postParentLayout.attachButton.performClick()
        // Chooses taking a picture from the attachment sheet.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.takepictureid).performClick()
        // the camera writes its photo to the file that the app names through its file provider
        val request = shadowOf(activity).nextStartedActivityForResult
        // The camera intent names its output uri in EXTRA_OUTPUT, and the test writes the photo
        // there.
        val output = request.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
        // Reads the photo's bytes from a file relative to the test's working directory.
        val photo = java.io.File("stubs/picks/photo.jpg").readBytes()
        activity.contentResolver.openOutputStream(output)!!.use { it.write(photo) }
        // the photo is attached from where the camera wrote it (the looper is not run: its thumbnail can't be decoded here)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)
        // A null result intent means the page must use the uri it passed to the camera.
        assertEquals(output.toString(), activity.viewModel.imageList.orEmpty().single().attachmentUri)
        // The image file the app keeps holds exactly the bytes written.
        assertEquals(photo.toList(), app.helpers.AppUtils.imageFile!!.readBytes().toList())
    }

    @Test
    fun theAskerDeletesTheirQuestionAndThePageClosesWithIt() {
        val other = open()
        // The question's own model entry is first, at position 0.
        waitUntil("the question") { other.questionDetailAdapter!!.mModelList.firstOrNull() is QuestionDetailResponse }
        val otherRow = other.binding.questionDetailRecyclerView.findViewHolderForAdapterPosition(0) as QuestionViewHolder
        // q1 is not the user's question, so its delete control stays hidden.
        assertEquals("only the asker may delete", View.GONE, otherRow.binding.deleteQuestion.visibility)

        // Opens q3, the question this user asked.
        val activity = open("q3")
        waitUntil("the delete control") {
            (activity.binding.questionDetailRecyclerView.findViewHolderForAdapterPosition(0) as? QuestionViewHolder)?.binding?.deleteQuestion?.visibility == View.VISIBLE
        }
        (activity.binding.questionDetailRecyclerView.findViewHolderForAdapterPosition(0) as QuestionViewHolder).binding.deleteQuestion.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting closes the page with result code 300 and an isFromDeleteQuestion flag.
        waitUntil("the page closed") { activity.isFinishing }
        assertEquals(300, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("isFromDeleteQuestion", false))
        // The backend's question search no longer lists q3.
        assertEquals(listOf("q1", "q2"), backend.data.getAsJsonArray("searchQuestions").map { it.asJsonObject["id"].asString })
    }

    @Test
    fun anAttachedFileOpensInTheFileDetail() {
        val activity = open()
        // a question's OneDrive image, as the question's attachments hand it on
        activity.fileClicked(com.oblalin.aurora.commons.model.question.FileItem().apply { id = "sf4"; type = "png"; context = "onedrive" })
        // fileClicked starts DetailActivity_All, which then shows the image's file detail.
        val opened = shadowOf(activity).nextStartedActivity
        val detail = Robolectric.buildActivity(com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All::class.java, opened).setup().get()
        val file = waitFor("the file's detail") {
            detail.supportFragmentManager.findFragmentById(R.id.container_layout) as? com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.ExternalFileFragment
        }
        // the image is drawn in the image view
        waitUntil("the image") { file.binding.imageView.visibility == View.VISIBLE && file.binding.imageView.drawable != null }
        // The PDF view and the no-data layout both stay hidden for an image.
        assertEquals(listOf(View.GONE, View.GONE), listOf(file.binding.pdfView.visibility, file.binding.rLayoutNodataAvailable.visibility))
    }

    @Test
    fun backAsksBeforeDroppingATypedAnswerAndLeavesAnEmptyOne() {
        val activity = open()
        waitUntil("the answers") { answerOrder(activity).isNotEmpty() }
        // With text typed, back must ask first: the page keeps running and shows the leave-page
        // dialog.
        activity.postEditText.setText("Half an answer")
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertTrue(activity.getString(R.string.leave_page_description) in texts(ShadowDialog.getLatestDialog().window!!.decorView))
        ShadowDialog.getLatestDialog().dismiss()
        // With the composer empty, back closes the page without asking.
        activity.postEditText.setText("")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
