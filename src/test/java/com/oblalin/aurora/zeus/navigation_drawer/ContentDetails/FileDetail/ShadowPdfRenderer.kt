package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.FileInputStream
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** Stand-in for the device's PDF engine, which the host lacks: it opens a PDF, and refuses one protected by a password (an /Encrypt entry) with SecurityException as the engine does. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        if ("/Encrypt" in read(input)) throw SecurityException("password required")
    }

    /** With a password (Android 15's LoadParams): a protected PDF opens when it is the PDF's user password, checked as the standard security handler (revision 2) does: RC4 of the padding under the key made from the password, /O, /P and the first /ID must give /U. */
    @Implementation(minSdk = 35)
    protected fun __constructor__(input: ParcelFileDescriptor, params: LoadParams) {
        val text = read(input)
        if ("/Encrypt" !in text) return
        fun hex(name: String) = Regex("/$name\\s*\\[?\\s*<([0-9A-Fa-f]+)>").find(text)!!.groupValues[1].chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val p = Regex("/P\\s*(-?\\d+)").find(text)!!.groupValues[1].toInt()
        val key = MessageDigest.getInstance("MD5").digest((params.password.orEmpty().toByteArray(Charsets.ISO_8859_1) + PAD).copyOf(32) + hex("O")
            + byteArrayOf(p.toByte(), (p shr 8).toByte(), (p shr 16).toByte(), (p shr 24).toByte()) + hex("ID")).copyOf(5)
        val rc4 = Cipher.getInstance("RC4").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "RC4")) }
        if (!rc4.doFinal(PAD).contentEquals(hex("U"))) throw SecurityException("wrong password")
    }

    /** The stand-in keeps no document open, so closing frees nothing. */
    @Implementation
    protected fun close() {}

    private fun read(input: ParcelFileDescriptor): String {
        val text = FileInputStream(input.fileDescriptor).readBytes().toString(Charsets.ISO_8859_1)
        if (!text.startsWith("%PDF")) throw java.io.IOException("not a PDF")
        return text
    }

    companion object {
        /** The standard security handler's password padding. */
        private val PAD = "28BF4E5E4E758A4164004E56FFFA01082E2E00B6D0683E802F0CA9FE6453697A".chunked(2).map { it.toInt(16).toByte() }.toByteArray()
    }
}
