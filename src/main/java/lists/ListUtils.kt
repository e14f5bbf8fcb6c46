package lists

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object ListUtils {
    @JvmStatic
    fun <T> forResult(result: T): Task<T> = Tasks.forResult(result)

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}
