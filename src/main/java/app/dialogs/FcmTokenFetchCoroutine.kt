package app.dialogs

import com.google.firebase.iid.FirebaseInstanceId
import kotlinx.coroutines.tasks.await

/**
 * await suspends until the task finishes. It throws the task's exception on failure and
 * CancellationException if the task is cancelled. The token itself may be null.
 */
suspend fun fetchFcmToken(): String? {
        val newToken: String? = FirebaseInstanceId.getInstance().instanceId.await().token
        return newToken
    }

/** Fills token with the fetched messaging token ("" when none was issued). */
suspend fun fetchFcmToken(token: kotlin.jvm.internal.Ref.ObjectRef<String>) {
    token.element = fetchFcmToken() ?: ""
}
