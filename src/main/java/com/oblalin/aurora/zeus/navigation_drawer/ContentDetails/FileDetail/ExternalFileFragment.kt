/*
 * Shows a cloud-stored file's content, as an image or a PDF, inside a pull-to-refresh detail
 * screen. The file description arrives as the "data" argument; onViewCreated shows a loading
 * state, picks a view-model loader from its context string, and subscribes to LiveData streams
 * that switch between the no-data, image and PDF views. A PDF file is first probed with the
 * platform PdfRenderer: a password-protected one opens PDFPasswordDialog, whose answer re-enters
 * loadPdf. Refreshing and finished requests are forwarded to the host through the FileRequest
 * callback.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Callback
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.externalFile.model.ExternalFileData
import com.oblalin.aurora.zeus.utils.BaseFragment
import com.oblalin.aurora.zeus.views.PDFPasswordDialog
import java.io.File
import java.io.IOException
import app.feed.ViewUtils
import common.AppUtils
import images.ImageLoader
import preferences.SharedPreferencesManager
import externalfile.ExternalFileViewModel
import databinding.FileDetailExternalBinding

/*
 * Fragment to find content detail about box file, onedrive file,
 * sharedpoint file, and google drive file.
 */
class ExternalFileFragment() : BaseFragment(), OnPageChangeListener,
    OnPageScrollListener, OnLoadCompleteListener, OnPageErrorListener,
    PDFPasswordDialog.PDFPasswordDialogListener,
    com.github.barteksc.pdfviewer.listener.OnErrorListener {

    /**
     * Created on first access, in onViewCreated, and scoped to this fragment, so it is kept across
     * configuration changes.
     */
    private val viewModel: ExternalFileViewModel by lazy {
        ViewModelProvider(this).get(ExternalFileViewModel::class.java)
    }
    /**
     * Set in onCreateView; touching it earlier, including from the companion helpers, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FileDetailExternalBinding
    var externalFileData: ExternalFileData? = null
    /**
     * Set by the host; while null, pull-to-refresh and finished-request events are silently
     * dropped by the safe calls.
     */
    var fileRequest: FileRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments this stays null, so onViewCreated skips loading but still attaches the
        // observers.
        externalFileData = arguments?.getParcelable("data")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.file_detail_external,
            container,
            false
        )
        // Lets LiveData expressions in the layout follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val drawable = GradientDrawable()
        drawable.setStroke(
            AppUtils.dpToPixels(1f),
            SharedPreferencesManager.getBrandColor()
        )
        drawable.cornerRadius = AppUtils.dpToPixels(2f).toFloat()
        val tintColor = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        binding.progressBarTopDetail.progressTintList = tintColor
        binding.progressBarTopDetail.backgroundTintList = tintColor
        binding.progressBarTopDetail.indeterminateTintList = tintColor
        // The bar spins in the brand colour until one of the show helpers hides it.
        binding.progressBarTopDetail.isIndeterminate = true
        // Loading state: container and spinner visible, every content view and the empty message
        // hidden.
        if (externalFileData != null) {
            ViewUtils.show(binding.coordiantor)
            ViewUtils.show(binding.progressBarTopDetail)
            ViewUtils.hide(binding.imageView)
            ViewUtils.hide(binding.webView)
            ViewUtils.hide(binding.rLayoutNodataAvailable)
            loadFileData(externalFileData)
        }
        // The visibility observers ignore the emitted value; the event alone picks which view set
        // is shown.
        viewModel.finishedFileRequesting.observe(viewLifecycleOwner, Observer {
            fileRequest?.requestFile(it)
        })
        viewModel.observeNoDataVisibility.observe(viewLifecycleOwner, Observer {
            showNoData()
        })
        viewModel.observePdfVisibility.observe(viewLifecycleOwner, Observer {
            showPdf(this)
        })
        viewModel.observeImageVisibility.observe(viewLifecycleOwner, Observer {
            showImage(this)
        })
        // The PDF file goes to loadPdf without a password; a file from observeFileData is treated
        // as an image.
        viewModel.observePdfStream.observe(viewLifecycleOwner, Observer {
            loadPdf(this, it)
        })
        viewModel.observeFileData.observe(viewLifecycleOwner, Observer {
            loadImage(this, it)
        })
    }

    fun loadFile() {
        externalFileData?.apply {
            // Order matters: Google Drive is tested first, then case-sensitive substrings, so a
            // context containing "box" never reaches the OneDrive or SharePoint branches.
            if (AppUtils.isGoogleDrive(this.context)) {
                viewModel.loadGoogleDriveFile(this)
            } else if (this.context.contains("box")) {
                viewModel.loadBoxFile(this)
            } else if (this.context.contains("onedrive")) {
                viewModel.loadOneDriveFile(this)
            } else if (this.context.contains("sharepoint")) {
                viewModel.loadSharePointFile(this)
            } else {
                // A context matching no known service shows the empty state instead of loading
                // anything.
                showNoData()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Retries the last emitted PDF with the typed password; with no PDF emitted yet nothing
     * happens.
     */
    override fun dialogPositiveButtonClicked(password: String, dialog: Dialog?) {
        viewModel.observePdfStream.value?.let { loadPdf(this, it, password) }
    }

    override fun dialogNegativeButtonClicked(dialog: Dialog) {

    }

    /**
     * These viewer callbacks are required by the listener interfaces and do nothing here.
     */
    override fun onPageScrolled(page: Int, positionOffset: Float) {

    }

    override fun onPageChanged(page: Int, pageCount: Int) {
    }

    override fun loadComplete(nbPages: Int) {

    }

    override fun onError(t: Throwable?) {
        // The PDF view's engine refused the password: it is asked for again.
        if (t is com.shockwave.pdfium.PdfPasswordException) viewModel.observePdfStream.value?.let { loadPdf(this, it) }
    }

    override fun onPageError(page: Int, t: Throwable?) {
    }

    fun loadFileData(externalFileData: ExternalFileData?) {
        // Both the argument and the field must carry a fileType or type; loading itself always
        // uses the field.
        if (externalFileData?.fileType != null || externalFileData?.type != null) {
            this.externalFileData?.let {
                if (it.fileType != null || it.type != null) {
                    loadFile()
                }
            }
        } else {
            showNoData()
        }
        // Registered on both branches, so even the empty state can ask the host for a fresh
        // request with the loader shown.
        binding.swipe.setOnRefreshListener {
            fileRequest?.requestFile(true)
        }
    }

    /**
     * Swipe stays enabled here, unlike the image and PDF states, so the user can pull to retry.
     */
    fun showNoData() {
        ViewUtils.hide(binding.progressBarTopDetail)
        ViewUtils.hide(binding.webView)
        ViewUtils.hide(binding.imageView)
        ViewUtils.show(binding.coordiantor)
        ViewUtils.show(binding.rLayoutNodataAvailable)
        binding.swipe.isEnabled = true
        binding.swipe.isRefreshing = false
    }

    /**
     * Implemented by the host; the flag says whether a loader should be shown during the request.
     */
    interface FileRequest {
        fun requestFile(showLoader: Boolean)
    }

    companion object {

        /**
         * Zero-based, so the viewer opens on the first page.
         */
        const val DEFAULT_PAGE = 0

        fun loadPdf(externalFileFragment: ExternalFileFragment, pdfFile: File, password: String? = null) {
            // Trace: no password, protected file gives SecurityException, then the dialog. A
            // password below API 35 skips the probe and goes to the viewer, whose
            // PdfPasswordException in onError calls back here without one, reopening the dialog.
            var needPassword = false
            //Check if pdf requires a password
            try {
                val fileDescriptor: ParcelFileDescriptor =
                    ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
                fileDescriptor.use {
                    // The device's engine takes a password from Android 15; before it the PDF view's checks it (onError).
                    if (password == null) PdfRenderer(fileDescriptor).close()
                    else if (android.os.Build.VERSION.SDK_INT >= 35) PdfRenderer(fileDescriptor, android.graphics.pdf.LoadParams.Builder().setPassword(password).build()).close()
                }
            } catch (e: SecurityException) {
                // PdfRenderer throws SecurityException for a protected document, or on API 35+ for
                // a wrong password.
                needPassword = true
            } catch (e: IOException) {
                // An unreadable file is still handed to the viewer, which reports through onError
                // or onPageError.
                needPassword = false
            }
            //if Pdf requires password then show password dialog
            if (needPassword) {
                externalFileFragment.run {
                    val pdfPasswordDialog = PDFPasswordDialog(getString(R.string.enter_password_to_open_file), this)
                    // The dialog can only be left through its buttons; declining leaves the views
                    // untouched.
                    pdfPasswordDialog.isCancelable = false
                    pdfPasswordDialog.show(childFragmentManager, "PDFDialog")
                }
            } else { //if pdf not requires password then open pdf
                externalFileFragment.run {
                    ViewUtils.show(binding.pdfView)
                    val file = binding.pdfView.fromFile(pdfFile)
                    // A null password opens an unprotected file as usual.
                    file.password(password)
                    file.defaultPage(DEFAULT_PAGE)
                    file.onPageChange(this)
                    file.onPageScroll(this)
                    file.enableAnnotationRendering(true)
                    file.onLoad(this)
                    file.onError(this)
                    file.scrollHandle(DefaultScrollHandle(context))
                    file.spacing(10)
                    file.onPageError(this)
                    file.load()
                    // Pull-to-refresh is turned off while a PDF is displayed.
                    binding.swipe.isEnabled = false
                }
            }
        }

        fun loadImage(externalFileFragment: ExternalFileFragment, file: File?) {
            // A null file leaves the views as they are, with the progress bar still showing; a
            // Picasso error shows the no-data state.
            if (file != null) {
                // fit() waits until the ImageView has a size, then scales the image down to sit
                // wholly inside it.
                ImageLoader.picasso.load(file).fit().centerInside()
                    .into(externalFileFragment.binding.imageView, object : Callback {
                        override fun onSuccess() {
                            showImage(externalFileFragment)
                        }

                        override fun onError(e: Exception?) {
                            externalFileFragment.showNoData()
                        }

                    })
            }
        }

        /**
         * Net effect on the swipe layout: its indicator is stopped and the gesture ends up
         * disabled.
         */
        fun showImage(externalFileFragment: ExternalFileFragment) {
            externalFileFragment.run {
                ViewUtils.show(binding.coordiantor)
                ViewUtils.hide(binding.progressBarTopDetail)
                ViewUtils.show(binding.imageView)
                ViewUtils.hide(binding.pdfView)
                ViewUtils.hide(binding.webView)
                binding.swipe.isEnabled = true
                binding.swipe.isRefreshing = false
                binding.swipe.isEnabled = false
            }
        }

        /**
         * Shows the PDF view with the same swipe handling as showImage; the PDF itself is loaded
         * separately by loadPdf.
         */
        fun showPdf(externalFileFragment: ExternalFileFragment) {
            externalFileFragment.run {
                ViewUtils.show(binding.coordiantor)
                ViewUtils.hide(binding.progressBarTopDetail)
                ViewUtils.show(binding.pdfView)
                ViewUtils.hide(binding.webView)
                ViewUtils.hide(binding.imageView)

                binding.swipe.isEnabled = true
                binding.swipe.isRefreshing = false
                binding.swipe.isEnabled = false
            }
        }
    }
}
