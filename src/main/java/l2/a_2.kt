package l2

import com.google.firebase.database.connection.RequestResultCallback
import com.google.firebase.database.core.SyncTree

// kind 24: a listen sent by the app's listen provider (owner) reports its outcome to the sync tree's completion listener
class a_2(private val owner: Any, private val listener: Any, private val kind: Int) : RequestResultCallback {
    override fun onRequestResult(error: String?, details: String?) {
        when (kind) {
            24 -> (listener as SyncTree.CompletionListener).onListenComplete(error)
        }
    }
}
