/*
 * Checks ExternalFileFragment on files held by external providers: PDFs that open, PDFs that need
 * a password, a file kind with no preview, and a file the provider does not hold. Each test either
 * adds the fragment to a bare AppCompatActivity through open, or starts DetailActivity_All with
 * the extras a file link carries and finds the fragment in container_layout. ShadowPdfRenderer,
 * registered through @Config, takes the place of the platform PDF renderer and does the password
 * checks on the host. Outcomes arrive after the fragment is attached, so they are polled with
 * waitUntil and waitFor rather than asserted at once.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.oblalin.aurora.zeus.views.PDFPasswordDialog
import standin.StandInBackend
import standin.TestSession
import standin.waitFor
import standin.waitUntil

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfRenderer::class])
class ExternalFileFragmentTest {
    private lateinit var backend: StandInBackend

    @Before
    fun signIn() {
        backend = TestSession.signIn(2)
    }

    @After
    fun stop() {
        backend.stop()
    }

    /**
     * Each call builds its own activity, so one test can open several files without them sharing a
     * fragment. The file goes in as the parcelable "data" argument, and commitNow attaches the
     * fragment before it is returned.
     */
    private fun open(file: ExternalFileData): ExternalFileFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ExternalFileFragment().apply { arguments = Bundle().apply { putParcelable("data", file) } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aBoxPdfIsFetchedWithItsDownloadTokenAndShownAsPdf() {
        val fragment = open(ExternalFileData("box-f1", "box", "pdf", "file"))
        waitUntil("the PDF") { fragment.binding.pdfView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding.progressBarTopDetail.visibility)
        assertEquals(View.GONE, fragment.binding.rLayoutNodataAvailable.visibility)
        assertEquals(false, fragment.binding.swipe.isEnabled)

        // A protected PDF asks for its password.
        val locked = open(ExternalFileData("box-f3", "box", "pdf", "file"))
        // The password prompt is a child fragment tagged "PDFDialog". waitFor keeps polling until
        // the block gives a non-null value and returns it, so this also waits for the prompt to be
        // added.
        val dialog = waitFor("the password dialog") { locked.childFragmentManager.findFragmentByTag("PDFDialog") as? com.oblalin.aurora.zeus.views.PDFPasswordDialog }
        assertEquals(true, dialog.dialog?.isShowing)
        // While the password is being asked for, the no-data notice stays hidden.
        assertEquals(View.GONE, locked.binding.rLayoutNodataAvailable.visibility)

        // A file kind that has no preview, and a file the provider doesn't hold, show the no-data notice.
        listOf(ExternalFileData("od-f2", "onedrive", "txt", "file"), ExternalFileData("box-none", "box", "pdf", "file")).forEach {
            val other = open(it)
            // A txt file and an id the provider lacks both end on the same notice, and the PDF
            // view stays hidden.
            waitUntil("no data for ${it.id}") { other.binding.rLayoutNodataAvailable.visibility == View.VISIBLE }
            assertEquals(View.GONE, other.binding.pdfView.visibility)
        }
    }

    @Test
    fun aProtectedPdfOpensWithItsPasswordAndAWrongOneIsAskedAgain() {
        // the site's protected Box PDF, opened in the b2 detail host as the question page opens a file
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
            .putExtra("contentType", "FileDetail").putExtra("externalfileid", "sf3").putExtra("context", "box").putExtra("type", "pdf")
        // setup() runs the activity to resumed. The fragment is created by the host from the
        // intent's extras, not by the test.
        val host = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, intent).setup().get()
        val fragment = waitFor("the file's detail") { host.supportFragmentManager.findFragmentById(com.simpplr.cb.softbanksbgi.R.id.container_layout) as? ExternalFileFragment }
        // answer waits for a dialog that is actually showing, since after a wrong password the
        // tagged fragment can exist before its dialog reappears. It then types the password,
        // confirms, and idles the main looper so the check runs before answer returns.
        fun answer(password: String) {
            val dialog = waitFor("the password dialog") { (fragment.childFragmentManager.findFragmentByTag("PDFDialog") as? PDFPasswordDialog)?.takeIf { it.dialog?.isShowing == true } }
            dialog.passwordField.setText(password)
            (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }
        // a wrong password brings the dialog back, the PDF's own opens it
        answer("wrong")
        // The right password is read from the backend's siteFiles entry for sf3, so the test
        // follows whatever that data holds.
        answer(backend.data.getAsJsonArray("siteFiles").map { it.asJsonObject }.first { it["id"].asString == "sf3" }["password"].asString)
        // The takeIf reads a dismissed dialog and a missing one alike as null, so either passes.
        assertEquals(null, (fragment.childFragmentManager.findFragmentByTag("PDFDialog") as? PDFPasswordDialog)?.dialog?.takeIf { it.isShowing })
        assertEquals(View.VISIBLE, fragment.binding.pdfView.visibility)
    }

    @Test
    fun aPasswordDialogOutlivesARotationAndStillOpensThePdf() {
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java)
            .putExtra("contentType", "FileDetail").putExtra("externalfileid", "sf3").putExtra("context", "box").putExtra("type", "pdf")
        // The controller is kept so recreate() can rebuild the activity as a configuration change
        // would.
        val controller = Robolectric.buildActivity(com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All::class.java, intent).setup()
        // The fragment is looked up anew on each call, because recreate replaces the activity
        // together with its fragments.
        fun fragment() = controller.get().supportFragmentManager.findFragmentById(com.simpplr.cb.softbanksbgi.R.id.container_layout) as? ExternalFileFragment
        waitFor("the password dialog") { (fragment()?.childFragmentManager?.findFragmentByTag("PDFDialog") as? PDFPasswordDialog)?.dialog }
        // After recreate the prompt has to come back under the same tag and still be showing,
        // which the next wait checks.
        controller.recreate()
        val dialog = waitFor("the dialog again") { (fragment()?.childFragmentManager?.findFragmentByTag("PDFDialog") as? PDFPasswordDialog)?.takeIf { it.dialog?.isShowing == true } }
        dialog.passwordField.setText(backend.data.getAsJsonArray("siteFiles").map { it.asJsonObject }.first { it["id"].asString == "sf3" }["password"].asString)
        (dialog.dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming on the restored dialog has to reach the recreated fragment and open its PDF.
        waitUntil("the PDF") { fragment()!!.binding.pdfView.visibility == View.VISIBLE }
    }

    @Test
    fun aGoogleDriveFileIsFetchedFromTheDriveAddressSetting() {
        // the stand-in set the setting to itself; its Drive serves the file to the bearer of the user's Drive token
        assertEquals(backend.baseUrl, System.getProperty("aurora.googleDriveUrl"))
        // The googledrive provider sends this fetch to the address in the aurora.googleDriveUrl
        // property checked above.
        val fragment = open(ExternalFileData("f1", "googledrive", "pdf", "file"))
        waitUntil("the PDF") { fragment.binding.pdfView.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding.rLayoutNodataAvailable.visibility)
    }
}
