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
        val dialog = waitFor("the password dialog") { locked.childFragmentManager.findFragmentByTag("PDFDialog") as? com.oblalin.aurora.zeus.views.PDFPasswordDialog }
        assertEquals(true, dialog.dialog?.isShowing)
        assertEquals(View.GONE, locked.binding.rLayoutNodataAvailable.visibility)

        // A file kind that has no preview, and a file the provider doesn't hold, show the no-data notice.
        listOf(ExternalFileData("od-f2", "onedrive", "txt", "file"), ExternalFileData("box-none", "box", "pdf", "file")).forEach {
            val other = open(it)
            waitUntil("no data for ${it.id}") { other.binding.rLayoutNodataAvailable.visibility == View.VISIBLE }
            assertEquals(View.GONE, other.binding.pdfView.visibility)
        }
    }
}
