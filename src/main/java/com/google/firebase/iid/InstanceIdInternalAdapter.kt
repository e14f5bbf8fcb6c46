package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal

/** The instance-ID interop component (R8 placed it here): hands each call on to [fiid]. */
class InstanceIdInternalAdapter(private val fiid: FirebaseInstanceId) : FirebaseInstanceIdInternal {
    override fun getId(): String = fiid.id
    override fun getToken(): String? = fiid.token
    override fun getTokenTask(): Task<String> = fiid.instanceId.continueWith { it.result.token }
    override fun deleteToken(senderId: String, scope: String) = fiid.deleteToken(senderId, scope)
    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) = fiid.addNewTokenListener(listener)
}
