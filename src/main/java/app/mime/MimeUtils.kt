package app.mime

import android.webkit.MimeTypeMap

/** The MIME type of a file from its name's extension ("" when unknown). */
object MimeUtils {
    @JvmStatic
    fun getMimeType(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substringAfterLast('.', "").lowercase()) ?: ""
}
