/*
 * Checks and requests the runtime permissions an attachment option needs, then reports to one
 * pending IAttachmentDialogCallback. checkForPermission picks the permissions by item type and API
 * level, and calls back at once when all are already granted. Otherwise it stores the callback and
 * type and starts a launcher. Each launcher's result comes back through PermissionResultCallback
 * to the companion functions, and all of them end in deliver. Only one request is tracked, so a
 * second request before the first answers replaces the stored callback and type.
 */
package com.oblalin.aurora.commons.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.permission.PermissionResultCallback
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback

/**
 * Asks for the permission an attachment option needs (11 camera photo, 12 camera video, 13 photos
 * and videos, 15 photos) and tells the waiting callback how the request ended.
 */
abstract class BasePermissionActivity : AppCompatActivity() {
    private var pendingCallback: IAttachmentDialogCallback? = null
    private var pendingType = 0

    /**
     * The launchers are registered in field initializers because the Activity Result API requires
     * registration before the activity starts. The index tells PermissionResultCallback which
     * launcher answered.
     */
    private val cameraLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), callback(0))
    private val videoLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), callback(1))
    private val mediaLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), callback(2))
    private val photoLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), callback(3))

    @Suppress("UNCHECKED_CAST")
    private fun <T> callback(index: Int) = PermissionResultCallback(this, index) as ActivityResultCallback<T>

    fun checkForPermission(itemType: Int, callback: IAttachmentDialogCallback) {
        // From API 33 photos need READ_MEDIA_IMAGES; below it they need READ_EXTERNAL_STORAGE.
        val newMedia = Build.VERSION.SDK_INT >= 33
        val photos = if (newMedia) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        val needed = when (itemType) {
            11, 12 -> arrayOf(Manifest.permission.CAMERA)
            // From API 33, type 13 needs separate image and video permissions; below it the single
            // storage permission covers both.
            13 -> if (newMedia) arrayOf(photos, Manifest.permission.READ_MEDIA_VIDEO) else arrayOf(photos)
            else -> arrayOf(photos)
        }
        // Every permission must already be granted to skip the request. For example, type 13 on
        // API 34 with images granted but video not still requests both.
        if (needed.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.afterPermissionGrantedStartIntent(itemType)
            return
        }
        pendingCallback = callback
        pendingType = itemType
        // Types other than 11, 12 and 13, including 15, use the photo launcher with the single
        // photo permission.
        when (itemType) {
            11 -> cameraLauncher.launch(needed[0])
            12 -> videoLauncher.launch(needed[0])
            13 -> mediaLauncher.launch(needed)
            else -> photoLauncher.launch(needed[0])
        }
    }

    private fun deliver(granted: Boolean) {
        // The callback is cleared before it is called, so a repeated result cannot reach it twice.
        // With nothing pending, the result is dropped.
        val callback = pendingCallback ?: return
        pendingCallback = null
        if (granted) callback.afterPermissionGrantedStartIntent(pendingType) else callback.afterPermissionDenied(pendingType)
    }

    companion object {
        @JvmStatic
        fun onPermissionResult(activity: BasePermissionActivity, granted: Boolean) = activity.deliver(granted)

        @JvmStatic
        fun onSecondaryPermissionResult(activity: BasePermissionActivity, granted: Boolean) = activity.deliver(granted)

        /**
         * An empty result map counts as denied. Otherwise every requested permission must be
         * granted.
         */
        @JvmStatic
        fun onMultiplePermissionsResult(activity: BasePermissionActivity, result: Map<String, Boolean>) =
            activity.deliver(result.isNotEmpty() && result.values.all { it })

        @JvmStatic
        fun onAdditionalPermissionResult(activity: BasePermissionActivity, granted: Boolean) = activity.deliver(granted)
    }
}
