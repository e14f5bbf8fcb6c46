package webkit

import android.os.Build
import android.webkit.WebSettings

object DarkeningHelper {
    /** Lets the web view darken light pages in dark mode. */
    @JvmStatic
    fun enable(settings: WebSettings) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) settings.isAlgorithmicDarkeningAllowed = true
    }
}
