package app.tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Hands a finished task's result to callback; a failed or cancelled task hands on null.
 */
class TaskCallbackListener<T>(@JvmField val kind: Int, @JvmField val callback: (T?) -> Unit) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        callback(if (task.isSuccessful) task.result else null)
    }
}
