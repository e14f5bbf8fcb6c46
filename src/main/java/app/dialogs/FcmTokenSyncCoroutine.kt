/*
 * Drops the current Firebase instance ID and then requests a new one, handing the result to
 * TaskCallbackListener on the main thread. An IOException from either call is reported through
 * ViewModelScopes and printed instead of being thrown.
 */
package app.dialogs

import app.push.PushCallbacks
import app.scopes.ViewModelScopes
import app.tasks.TaskCallbackListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.iid.FirebaseInstanceId
import java.io.IOException

suspend fun syncFcmToken() {
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId()
            FirebaseInstanceId.getInstance().instanceId
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, TaskCallbackListener(2, PushCallbacks.INSTANCE_ID_CALLBACK))
        }
       catch (e: IOException) {
            ViewModelScopes.reportException(e)
            e.printStackTrace()
        }
    }
