/*
 * Base activity that turns attachment-option choices into camera, gallery and file-picker launches
 * and sends the chosen media into an AttachmentViewModel. Each launcher is registered with an
 * AttachmentActivityResult that carries its own index. handleActivityResult first checks the
 * network, then gives the view model the content resolver and dispatches on the request code.
 * onCreate attaches observers to the view model's progress, upload and attached-files live data
 * for the activity's lifecycle. The upload callbacks, the thumbnail adapter and clearAttachments
 * all read or write the same view-model maps.
 */
package com.oblalin.aurora.sfcore.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import callbacks.AttachmentActivityResult
import com.google.gson.Gson
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.sfcore.album.callback.IAttachmentActivityCallback
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.RecyclerViewDataAdapter.ImageCallBack
import com.oblalin.aurora.sfcore.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.sfcore.utils.DialogUtil.QuestionSuccessCallback
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import app.util2.AppUiHelper as DialogHolder
import app.dialogs.AppUtils
import helpers.PageRepository
import app.helpers.AppUtils as CaptureIntents
import timeline.TimelineConstants
import viewmodel.AttachmentViewModel

abstract class AttachmentBaseActivity : BaseActivity(), CallBackDialogUtil,
    QuestionSuccessCallback, UploadMediaState, ImageCallBack, IAttachmentDialogCallback {
    /**
     * Scoped to this activity through ViewModelProvider(this), so the same instance survives
     * configuration changes. It is created on first access, and onCreate makes that first access
     * before adding any observer.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[AttachmentViewModel::class.java]
    }
    /**
     * Its activity is set in onCreate, and it is used only to show the anchored attachment dialog
     * on tablets.
     */
    private val mediaPicker by lazy {
        PageRepository()
    }
    private val uploadHandler by lazy {
        ViewModelProvider(this)
    }

    /**
     * Optional listener that this class tells only when a result arrives without a network
     * connection; a null value just skips that call.
     */
    var attachmentCallback: IAttachmentActivityCallback? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * All six launchers are registered as field initializers, which run during construction and so
     * before the activity is created, as registerForActivityResult requires. Each passes a
     * distinct index, 0 through 5, to AttachmentActivityResult.
     */
    private val cameraImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentActivityResult(this, 0)
        )
    private val cameraVideoLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentActivityResult(this, 1)
        )
    private val photoPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentActivityResult(this, 2)
        )
    private val mediaPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentActivityResult(this, 3)
        )
    private val filePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentActivityResult(this, 4)
        )
    private val attachedFilesLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentActivityResult(this, 5)
        )

    /**
     * Opens FilesCategoryListing with the same coming_form extra the fragment uses, and its result
     * comes back through filePickerLauncher.
     */
    override fun attachFiles() {
        filePickerLauncher.launch(
            Intent(this, FilesCategoryListing::class.java).putExtra(
                "coming_form",
                "writeQuestionTag"
            )
        )
    }

    /**
     * Only a case-insensitive "discard" closes the screen: "Discard" finishes, while null or any
     * other text is ignored.
     */
    override fun ok(text: String?) {
        if (text.equals("discard", ignoreCase = true)) {
            finish()
        }
    }

    interface DialogUtilCallback {
        fun dialogResponse(dialogType: String?)
        fun openQuestionDetailScreen(questionBundle: Bundle?)
        fun activityResult(resultCode: Int, data: Intent)
    }

    /**
     * Both dialog roles and the media picker's host are pointed at this activity before anything
     * is shown. Each observer is bound to this lifecycle, so it delivers only while the activity
     * is at least started and is removed when the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogHelper.apply {
            primary = this@AttachmentBaseActivity
            secondary = this@AttachmentBaseActivity
        }
        mediaPicker.activity = this
        TimelineConstants.initialize(this, "")
        viewModel.videoMediaManager = TimelineConstants

        viewModel.mediaProgress.observe(this) { onMediaProgressUpdated(it) }
        viewModel.uploadFailed.observe(this) { onMediaFailedUploaded(it) }
        viewModel.uploadSuccess.observe(this) { onSucessfullUploaded(it) }
        viewModel.mediaFiles.observe(this) { onReceiveMediaFiles(it) }
        viewModel.attachments.observe(this) { onAttachmentAdded(it) }
        viewModel.attachedFiles.observe(this) { onAttachedFilesReceived(it) }
    }

    private fun onAttachmentAdded(value: Map<Int, MediaFileItem>?) {
    }

    private fun onReceiveMediaFiles(value: List<MediaFileItem>?) {
    }

    /**
     * A null or empty list is ignored, and any non-empty emission opens the attached-files screen.
     * Because clearAttachments sets the value to null, clearing does not reopen that screen.
     */
    private fun onAttachedFilesReceived(value: List<*>?) {
        if(value.isNullOrEmpty().not()){
            openAttachedFiles()
        }
    }


    /**
     * Without a network connection, the result is dropped after the error is shown and
     * attachmentCallback is told. Otherwise the view model receives the content resolver before
     * any handler runs. 233 goes to handlePhotoResult, 234 to handleDocumentResult and 250 to
     * handleMediaResult. 256 and 257 go to handleCaptureResult, which gets only the code and not
     * data, and any other code is ignored.
     */
    internal fun handleActivityResult(requestCode: Int, data: Intent) {
        // for checking network available or not
        if (AppUtils.isNetworkAvailable().not()) {
            showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
            attachmentCallback?.handleNotNetworkError()
        } else {
            viewModel.contentResolver = contentResolver
            when (requestCode) {
                233 -> viewModel.handlePhotoResult(data)
                234 -> viewModel.handleDocumentResult(data)
                250 -> viewModel.handleMediaResult(data)
                256, 257 -> viewModel.handleCaptureResult(
                    requestCode
                )
            }
        }
    }

    /**
     * These three observers skip null emissions and hand each item back to the matching view-model
     * update, the same calls that the UploadMediaState overrides make.
     */
    private fun onMediaProgressUpdated(progress: MediaFileItem?) {
        progress?.let {
            viewModel.updateMediaProgress(it)
        }
    }

    private fun onMediaFailedUploaded(progress: MediaFileItem?) {
        progress?.let {
            viewModel.markUploadFailed(it)

        }
    }

    private fun onSucessfullUploaded(progress: MediaFileItem?) {
        progress?.let {
            viewModel.markUploadSucceeded(it)

        }
    }




    override fun postFromDialogCallback() {}

    override fun onClickOfAttachmentOptionItem(itemType: Int) {}


    /*
    Attachment dialog
     */
    /**
     * open native file chooser
     */
    override fun selectFromPhotos() {
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        photoPickerLauncher.launch(intent)
    }

    /**
     * Launches photo/video chooser
     */
    override fun selectPhotosVideo() {
        val intent = Intent()
        intent.type = "*/*"
        intent.putExtra(
            Intent.EXTRA_MIME_TYPES,
            arrayOf("image/*", "video/*")
        )
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        mediaPickerLauncher.launch(intent)
    }

    /**
     * It starts camera intent to capture image
     */
    override fun startCameraIntent() {
        val intent = CaptureIntents.createImageCaptureIntent(this)
        cameraImageLauncher.launch(intent)
    }

    /**
     * It starts camera intent to capture video
     */
    override fun startCameraVideoIntent() {
        val intent = CaptureIntents.createVideoCaptureIntent(this)
        cameraVideoLauncher.launch(intent)
    }

    /**
     * The video attachment map travels as a Gson JSON string under "attachedfiles", so the next
     * screen gets a serialized copy and not the live map. Any result comes back through
     * attachedFilesLauncher.
     */
    fun openAttachedFiles() {
        val gson = Gson()
        val intent = Intent(this, AttachedFiles_Activity::class.java)
        intent.putExtra("attachedfiles", gson.toJson(viewModel.videoAttachmentMap))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        attachedFilesLauncher.launch(intent)
    }


    /**
     * At 10 or more files only the limit dialog is shown: fileCount 10 stops here, while 9 goes
     * on. On a tablet, the anchored picker appears only when both views are non-null, and activity
     * must be non-null because it is cast to LifecycleOwner. On a phone, dialogHelper shows the
     * regular dialog.
     */
    internal fun showMediaDialog(
        activity: AttachmentBaseActivity?,
        fileCount: Int,
        attachmentOption: SimpplrImageView?,
        focusableAnchorView: View?
    ) {
        if (fileCount >= 10) {
            app.util2.AppUiHelper.showAttachmentLimitDialog(this)
        } else {
            if (AppUtils.isTablet()) {
                if (attachmentOption != null && focusableAnchorView != null) {
                    mediaPicker.showAttachmentDialog(
                        this,
                        null,
                        activity as LifecycleOwner,
                        attachmentOption,
                        focusableAnchorView,
                        true,
                        false,
                        true
                    )
                }
            } else dialogHelper.showAttachmentDialog(activity, null, false, false)
        }
    }

    override fun updateMediaProgress(mediaFileItems: MediaFileItem) {
        viewModel.updateMediaProgress(mediaFileItems)
    }

    override fun uploadFileFailed(mediaFileItems: MediaFileItem) {
        viewModel.markUploadFailed(mediaFileItems)
    }

    override fun uploadedFileSucessfully(mediaFileItems: MediaFileItem) {
        viewModel.markUploadSucceeded(mediaFileItems)
    }

    /**
     * Maps the item codes to launches: 11 camera photo, 12 camera video, 13 photo-or-video
     * chooser, 14 file listing and 15 image chooser. It returns true when one was started and
     * false for any other code, such as 16.
     */
    internal fun handleAttachmentOption(itemType: Int): Boolean {
        when (itemType) {
            11 -> {
                startCameraIntent()
                return true
            }
            12 -> {
                startCameraVideoIntent()
                return true
            }
            13 -> {
                selectPhotosVideo()
                return true
            }
            14 -> {
                attachFiles()
                return true
            }
            15 -> {
                selectFromPhotos()
                return true
            }
            else -> {
                return false
            }
        }
    }

    internal fun clearAttachments() {
        // A null map is skipped. Both live-data flags are reset to false even when the maps were
        // already empty, and the attached files' list (whose count the screen shows) goes with them.
        viewModel.mediaItemsMap?.clear()
        viewModel.photoAttachmentMap?.clear()
        viewModel.videoAttachmentMap?.clear()
        viewModel.attachedFiles.value = null
        viewModel.showEditMediaDialogLiveData.value = false
        viewModel.previewModelUpdatedLD.value = false
    }

    override fun afterPermissionDenied(permission: Int) {}

    /**
     * Runs the same code mapping once permission is granted. The Boolean result is discarded, so
     * an unknown code does nothing.
     */
    override fun afterPermissionGrantedStartIntent(itemType: Int) {
        handleAttachmentOption(itemType)
    }

    override fun canceled(from: String?) {}

    override fun openQuestionDetailScreen(questionBundle: Bundle?) {}

    override fun openQuestionListScreen() {}

    override fun removeImage(position: Int) {
        viewModel.removeImage(position)
    }

    /**
     * A null image name is ignored rather than passed to the view model.
     */
    override fun retryImage(image: String?) {
        image?.let {
            viewModel.retryImage(it)
        }
    }

    /** The attached photos' thumbnails, kept up to date with the view model's attachments. */
    val attachedPhotosAdapter = lazy {
        // This is a Lazy and not a delegated property, so callers read it through value. The first
        // read fills the adapter from the current photo map and registers a single observer. On
        // each attachments emission, that observer refreshes the adapter from the map, not from
        // the emitted value.
        RecyclerViewDataAdapter(this).also { adapter ->
            adapter.setItems(viewModel.photoAttachmentMap?.values)
            viewModel.attachments.observe(this) { adapter.setItems(viewModel.photoAttachmentMap?.values) }
        }
    }
}
