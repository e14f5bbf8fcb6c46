package app.messages

import android.widget.Toast
import androidx.fragment.app.Fragment

/** Short messages shown to the user over a screen. */
object MessageHelper {
    /** Shown through the application context, so it stays up when the screen finishes right after. */
    @JvmStatic
    fun showMessage(fragment: Fragment, message: String) {
        val context = fragment.context ?: return
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
