/*
 * Fragment counterpart of the attachment base: it owns its own feed-dialog and PageRepository
 * helpers, registers six result launchers with AttachmentResultHandler, and turns the dialog's
 * item codes into camera, gallery and file-picker launches. A tapped option first goes through
 * hasPermission, and the permission-granted callback re-enters the same code mapping. Dialog
 * answers and question-detail requests are forwarded to whichever optional callbacks the host has
 * set, and any that are not set are skipped.
 */
package com.oblalin.aurora.sfcore.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import callbacks.AttachmentResultHandler
import com.oblalin.aurora.commons.callback.CreateQuestionCallback
import com.oblalin.aurora.commons.callback.IAttachmentDialogCallback
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.sfcore.recognition.interfaces.DialogCallback
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil
import com.oblalin.aurora.sfcore.utils.DialogUtil.QuestionSuccessCallback
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import app.util2.AppUiHelper as DialogHolder
import app.dialogs.AppUtils
import app.feed.FeedDialogs
import helpers.PageRepository
import app.helpers.AppUtils as CaptureIntents

open class AttachmentBaseFragment : BaseFragment(), CallBackDialogUtil,
    QuestionSuccessCallback, IAttachmentDialogCallback {
    /**
     * onCreate sets this fragment as both of its dialog roles, and subclasses can reach it.
     */
    protected val dialogHelper = FeedDialogs()
    private val mediaHelper = PageRepository()

    /**
     * Optional hooks set by the host. Each is called with ?., so one left null is skipped.
     */
    var createQuestionCallback: CreateQuestionCallback? = null
    var dialogCallback: DialogCallback? = null
    var activityResultCallback: ActivityResultCallback? = null

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Registered as field initializers, before the fragment is created, as
     * registerForActivityResult requires. Each gets a distinct index, 0 through 5.
     */
    private val cameraImageLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentResultHandler(this, 0)
        )
    private val cameraVideoLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentResultHandler(this, 1)
        )
    private val photoPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentResultHandler(this, 2)
        )
    private val mediaPickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentResultHandler(this, 3)
        )
    private val filePickerLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentResultHandler(this, 4)
        )
    private val attachedFilesLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            AttachmentResultHandler(this, 5)
        )
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so this must
     * run while it is attached; the same holds for the two camera launches.
     */
    override fun attachFiles() {
        filePickerLauncher.launch(
            Intent(
                requireActivity(),
                FilesCategoryListing::class.java
            ).putExtra("coming_form", "writeQuestionTag")
        )
    }

    /**
     * Both callbacks get the same answer, in this order, when they are set. Unlike in the
     * activity, no text closes anything here.
     */
    override fun ok(from: String?) {
        createQuestionCallback?.dialogResponse(from)
        dialogCallback?.dialogResponse(from)
    }

    /**
     * The launch happens only when hasPermission returns true; otherwise this call starts nothing,
     * and a later afterPermissionGrantedStartIntent can run the same mapping.
     */
    override fun onClickOfAttachmentOptionItem(itemType: Int) {
        if (hasPermission(itemType, this))
            handleAttachmentOption(itemType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogHelper.apply {
            primary = this@AttachmentBaseFragment
            secondary = this@AttachmentBaseFragment
        }
        mediaHelper.activity = this@AttachmentBaseFragment
    }

    override fun selectFromPhotos() {
        val intent = Intent()
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        photoPickerLauncher.launch(intent)
    }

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

    override fun startCameraIntent() {
        val intent = CaptureIntents.createImageCaptureIntent(requireActivity())
        cameraImageLauncher.launch(intent)
    }

    override fun startCameraVideoIntent() {
        val intent = CaptureIntents.createVideoCaptureIntent(requireActivity())
        cameraVideoLauncher.launch(intent)
    }


    /**
     * A fileCount of 10 or more shows the limit dialog, and only while the fragment has a context.
     * On a tablet both views must be non-null or nothing shows, and attachmentOption must be a
     * SimpplrImageView because it is cast to one. On a phone, activity must be null or a
     * FragmentActivity. isEventMode goes to whichever dialog is shown.
     */
    fun showMediaDialog(activity: Activity?,
        fileCount: Int,
        attachmentOption: View?,
        focusableAnchorView: View?,
        isEventMode: Boolean = false
    ) {
        when {
            fileCount >= 10 -> {
                context?.let { app.util2.AppUiHelper.showAttachmentLimitDialog(it) }
            }

            AppUtils.isTablet() -> {
                if (attachmentOption != null && focusableAnchorView != null) {
                    mediaHelper.showAttachmentDialog(
                        requireActivity(),
                        null,
                        this,
                        attachmentOption as SimpplrImageView,
                        focusableAnchorView,
                        true,
                        isEventMode,
                        true
                    )
                }
            }
            else -> {
                dialogHelper.showAttachmentDialog(activity as FragmentActivity?, null, true, isEventMode)
            }
        }

    }


    /**
     * Uses the same codes, 11 to 15, as the activity version but returns no result, and any other
     * code is silently ignored.
     */
    fun handleAttachmentOption(itemType: Int) {
        when (itemType) {
            11 -> startCameraIntent()
            12 -> startCameraVideoIntent()
            13 -> selectPhotosVideo()
            14 -> attachFiles()
            15 -> selectFromPhotos()
        }
    }

    override fun afterPermissionDenied(permission: Int) {}

    override fun canceled(from: String?) {}


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun afterPermissionGrantedStartIntent(itemType: Int) {
        handleAttachmentOption(itemType)
    }

    override fun openQuestionDetailScreen(questionBundle: Bundle?) {
        createQuestionCallback?.openQuestionDetailScreen(questionBundle)
    }

    override fun openQuestionListScreen() {}

    override fun postFromDialogCallback() {}


    interface ActivityResultCallback {
        fun activityResult(resultCode: Int, data: Intent)
    }
}
