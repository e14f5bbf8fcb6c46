package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream

/** Stand-in for the device's PDF engine, which the host lacks: it opens a PDF, and refuses one protected by a password (an /Encrypt entry) with SecurityException as the engine does. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw java.io.IOException("not a PDF")
        if ("/Encrypt" in text) throw SecurityException("password required")
    }
}
