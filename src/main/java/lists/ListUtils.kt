package lists

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ListUtils {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Tasks.forResult(result)

    /** Forgets the web sign-in session: the WebViews' cookies (on logout). */
    @JvmStatic
    fun clear() {
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
    }

    /** Whether the text has content. */
    @JvmStatic
    fun validate(value: String?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
