@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.os.StrictMode
import android.os.Trace
import android.text.InputType
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.ActionMode
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.application.BaseApplication as App
import channels.EmptyChannelException
import checks.ArgumentChecks
import colors.ComplexColorValue
import com.google.android.datatransport.runtime.o_2
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeColleaguesShowAllFragment
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgUserAdapter
import com.oblalin.aurora.zeus.utils.BaseFragment
import com.oblalin.aurora.commons.views.customtextview.CircleImageView
import com.oblalin.aurora.zeus.views.CustomRecyclerView
import devicelogs.DeviceInfo
import devicelogs.LogDates
import devicelogs.LogEntry
import devicelogs.SessionInfo
import folds.ContextFolds
import com.bumptech.glide.load.model.GlideUrl as HeaderUrl
import com.bumptech.glide.load.model.LazyHeaders.Builder as HeadersBuilder
import imageloading.ImageLoader
import imaging.ImageDefaults
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections
import java.util.Locale
import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.unboxState
import kotlinx.coroutines.updateUndispatchedCompletion
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.intrinsics.startUndispatchedOrReturn
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import app.util2.LocaleHelper
import logging.ErrorReporter
import network.UrlRules
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import serialization.SessionSerializer
import sortedmaps.SortedMapBuilder
import support.PlatformSupport
import support.ValueMarker
import textcompat.DecimalFormatApi24
import textcompat.OreoCallback
import textcompat.TextViewApi16
import textcompat.TextViewApi17
import textcompat.TextViewApi23
import textcompat.TextViewApi28
import threading.LooperHandler
import app.feed.ViewUtils
import app.settings.SettingsStore
import viewstyle.ImageBorders

/**
 * GlobalScope, used by launchCoroutine and asyncCoroutine, is a delicate API, so the whole object
 * opts in once.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
object AppUtils {

    //Constant Variable declarations
    @JvmField
    val dataBinderMapper = androidx.databinding.DataBinderMapperImpl()

    @JvmField
    val defaultTransport = o_2(0)

    @JvmField
    val defaultConfig = ValueMarker(11)
    /**
     * These two marker objects are compared by reference; the string given to each Symbol is only
     * its printed name.
     */
    @JvmField
    val UNDEFINED: Any = kotlinx.coroutines.internal.Symbol("UNDEFINED")
    @JvmField
    val REUSABLE_CLAIMED: Any = kotlinx.coroutines.internal.Symbol("REUSABLE_CLAIMED")
    /**
     * One-entry attribute array for obtainAttributes or obtainStyledAttributes, so index 0 of the
     * resulting TypedArray holds android:orientation.
     */
    @JvmField
    val ORIENTATION_ATTRS = intArrayOf(android.R.attr.orientation)
    /**
     * A 3x3 matrix stored row by row and applied to a column vector of three components;
     * INVERSE_CAT02_MATRIX undoes it, since row 0 times column 0 of the inverse gives
     * 0.401288·1.8620678 + 0.650173·0.38752654 + 0.051461·0.0158415 ≈ 1.0.
     */
    @JvmField
    val CAT02_MATRIX = arrayOf(floatArrayOf(0.401288f, 0.650173f, -0.051461f), floatArrayOf(-0.250268f, 1.204414f, 0.045854f), floatArrayOf(-0.002079f, 0.048952f, 0.953127f))
    @JvmField
    val INVERSE_CAT02_MATRIX = arrayOf(floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f), floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f), floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f))

    /**
     * Reference white in XYZ with Y scaled to 100; lStarToColor multiplies its normalized X, Y and
     * Z by these three entries in that order.
     */
    @JvmField
    val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.0f, 108.883f)
    /**
     * Rows give X, Y and Z from linear RGB components; the middle row sums to 1.0, so equal inputs
     * of 100 from toLinearRgbPercent give Y = 100.
     */
    @JvmField
    val RGB_TO_XYZ_MATRIX = arrayOf(floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f), floatArrayOf(0.2126f, 0.7152f, 0.0722f), floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f))

    /**
     * The application context that instantAppCache was computed for; only isInstantApp reads or
     * writes it, under the object's lock.
     */
    @JvmField
    var appContext: Context? = null

    /**
     * Cached instant-app answer; null means not yet computed, or cleared at the start of a new
     * lookup.
     */
    @JvmField
    var instantAppCache: Boolean? = null

    /**
     * Value of the hidden Trace.TRACE_TAG_APP field, read by reflection in isTraceEnabled together
     * with isTagEnabledMethod and passed to that method on each call.
     */
    @JvmField
    var traceTagApp: Long = 0

    /**
     * Reflected Trace.isTagEnabled(long); null until isTraceEnabled first falls back to
     * reflection, and once set it makes isTraceEnabled skip Trace.isEnabled.
     */
    @JvmField
    var isTagEnabledMethod: Method? = null

    /**
     * File behind imageUri, replaced by createImageCaptureIntent on each call; a result handler
     * reads the captured photo from here.
     */
    @JvmField
    var imageFile: File? = null

    /**
     * File behind videoUri, replaced by createVideoCaptureIntent and launchVideoCapture on each
     * call.
     */
    @JvmField
    var videoFile: File? = null

    /**
     * Reading this or videoUri before a capture helper has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imageUri: Uri

    lateinit var videoUri: Uri

    /**
     * Chooses the mode of launchChooserWithCamera: true offers only a camera capture, false only a
     * gallery pick.
     */
    @JvmField
    var useCameraIntent = false

    /**
     * Builds a video capture intent that writes to a fresh file; the file and its uri are stored
     * in videoFile and videoUri so the result handler can find the recording.
     */
    @JvmStatic
    fun createVideoCaptureIntent(application: Activity): Intent {
        // Named by the current time in milliseconds plus ".mp4" inside the app's external files
        // directory, so two calls in different milliseconds get different files.
        videoFile = File(application.getExternalFilesDir(null), System.currentTimeMillis().toString() + ".mp4")
        // The authority is the package name plus ".provider"; FileProvider.getUriForFile throws
        // IllegalArgumentException unless a provider with that authority exposes this directory.
        videoUri = FileProvider.getUriForFile(application, application.getApplication().packageName + ".provider", videoFile!!)
        return Intent("android.media.action.VIDEO_CAPTURE").apply {
            // MediaStore.EXTRA_VIDEO_QUALITY, where 1 asks for high quality and 0 for low.
            putExtra("android.intent.extra.videoQuality", 1)
            // "output" is the key of MediaStore.EXTRA_OUTPUT, telling the camera app where to
            // write instead of returning data in the result.
            putExtra("output", videoUri)
        }
    }

    /**
     * Same pattern as createVideoCaptureIntent for a photo, but the ".jpg" file goes to the
     * external cache directory, whose files the system may delete when storage runs low.
     */
    @JvmStatic
    fun createImageCaptureIntent(application: Activity): Intent {
        imageFile = File(application.getExternalCacheDir(), System.currentTimeMillis().toString() + ".jpg")
        imageUri = FileProvider.getUriForFile(application, application.getApplication().packageName + ".provider", imageFile!!)
        return Intent("android.media.action.IMAGE_CAPTURE").also { intent ->
            intent.putExtra("output", imageUri)
        }
    }

    /**
     * ViewModelProvider returns the instance already held in the fragment's ViewModelStore for
     * this class; factory is asked to create one only when none is stored.
     */
    @JvmStatic
    fun obtainViewModel(fragment: BaseFragment, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel {
        return ViewModelProvider(fragment, factory).get(model.java)
    }

    /**
     * Example: level 0x60 passes false and null; level 0x20 passes false and the given
     * UserLocation; level 0 passes both arguments unchanged.
     */
    @JvmStatic
    fun handleLoadClicked(lcpci: OrgUserAdapter.LoadChildParentClickInterface, emailAddress: String, requestData: Int, results: ArrayList<*>, parentNodePosition: Int, linearLayoutManager: LinearLayoutManager, isMultipleItemSelected: Boolean, UserLocation: View?, level: Int) {
        // bits 0x20 and 0x40 of level select the defaults for the last two arguments
        lcpci.handleUserLoadClicked(emailAddress, requestData, results, parentNodePosition, linearLayoutManager,
                if ((level and 0x20) != 0) false else isMultipleItemSelected,
                if ((level and 0x40) != 0) null else UserLocation)
    }

    /**
     * The message is formatted only when the tag is loggable at DEBUG, so callers pay for
     * String.format only when the line will be written.
     */
    @JvmStatic
    fun logDebug(arg: Any?, tag: String, pattern: String) {
        // buildLogTag shortens tags below Android O because Log.isLoggable throws
        // IllegalArgumentException for tags longer than 23 characters on those releases.
        val logTag = buildLogTag(tag)
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(pattern, arg))
        }
    }

    @JvmStatic
    fun logError(tag: String, pattern: String?, t: Exception?) {
        val logTag = buildLogTag(tag)
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, pattern, t)
        }
    }

    /**
     * The prefix "TRuntime." is always added; below O the result is cut to 23 characters, e.g. tag
     * "DatabaseMigration" gives "TRuntime.DatabaseMigrat" there and "TRuntime.DatabaseMigration"
     * from O on.
     */
    @JvmStatic
    fun buildLogTag(tag: String): String {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val t = "TRuntime.$tag"
            if (t.length > 23) t.substring(0, 23) else t
        } else {
            "TRuntime.$tag"
        }
    }

    /**
     * Starts a video capture with request code 257; like createVideoCaptureIntent it stores the
     * new file and uri in videoFile and videoUri, but it adds no quality extra.
     */
    @JvmStatic
    fun launchVideoCapture(activity: Activity, fragment: com.oblalin.aurora.sfcore.utils.BaseFragment?) {
        videoFile = File(activity.getExternalFilesDir(null), System.currentTimeMillis().toString() + ".mp4")
        videoUri = FileProvider.getUriForFile(activity, activity.getApplication().packageName + ".provider", videoFile!!)
        val videoCaptureIntent = Intent("android.media.action.VIDEO_CAPTURE")
        videoCaptureIntent.putExtra("output", videoUri)
        // With a fragment the result comes back to the fragment's onActivityResult; without one
        // the activity receives it.
        if (fragment != null) {
            fragment.startActivityForResult(videoCaptureIntent, 257)
        } else {
            // Any Throwable from starting the activity, such as ActivityNotFoundException when no
            // camera app exists, is swallowed, and the call then has no effect beyond the new file
            // fields.
            try {
                activity.startActivityForResult(videoCaptureIntent, 257)
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Starts a photo capture with request code 256; imageFile and imageUri are set through
     * createImageCaptureIntent before the activity starts.
     */
    @JvmStatic
    fun launchCameraCapture(activity: Activity, fragment: com.oblalin.aurora.sfcore.utils.BaseFragment?) {
        val imageCaptureIntent = createImageCaptureIntent(activity)
        if (fragment != null) {
            fragment.startActivityForResult(imageCaptureIntent, 256)
        } else {
            try {
                activity.startActivityForResult(imageCaptureIntent, 256)
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Opens a chooser with request code 200 offering either a camera capture into the shared
     * pickImageResult.jpg uri or a gallery pick, depending on useCameraIntent and the camera
     * permission.
     */
    @JvmStatic
    fun launchChooserWithCamera(activity: Activity) {
        // A VM policy built with no detections replaces the process-wide one, so every StrictMode
        // VM check stays off for the rest of the process, not just for this call.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        val chooserTitle = activity.getString(R.string.pick_image_intent_chooser_title)

        //Create intent list with all available inetents
        val cameraIntents = ArrayList<Intent>()

        val packageManager = activity.packageManager

        //check if camera persmissions are set correctly in manifest or not
        var isCameraAvailable = false

        val pkg = activity.getPackageName()
        try {
            // Android refuses ACTION_IMAGE_CAPTURE with a SecurityException when the caller
            // declares CAMERA but has not been granted it, while an app that does not declare it
            // may still fire the intent; hence only a declared permission is checked.
            val packageInfo = packageManager.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS)

            //set isCameraAvailable to true if camera permission is present in manifest, else
            //leave it false
            if (packageInfo?.requestedPermissions != null && packageInfo.requestedPermissions.isNotEmpty()) {
                for (i in packageInfo.requestedPermissions.indices) {
                    if (packageInfo.requestedPermissions[i].equals("android.permission.CAMERA", ignoreCase = true)) {
                        isCameraAvailable = true
                        break
                    }
                }
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            // A missing package leaves isCameraAvailable false and is reported as a warning
            // instead of being thrown.
            ErrorReporter.logWarning(e1)
        }
        // declared in the manifest but not granted yet
        val cameraPermissionMissing = isCameraAvailable &&
                androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
        // Examples: useCameraIntent true with CAMERA declared and granted, or not declared at all,
        // adds the capture intent; declared but not granted adds nothing.
        if (!cameraPermissionMissing && useCameraIntent) {
            // The same fixed cache file is the target on every call, so a new capture overwrites
            // the previous one.
            val outputFileUri = getPickImageResultUri(activity)
            val captureIntent = Intent("android.media.action.IMAGE_CAPTURE")
            if (outputFileUri != null) {
                captureIntent.putExtra("output", outputFileUri)
            }
            cameraIntents.add(captureIntent)
        }

        // Only one of the two intents can be added, so with useCameraIntent true and the
        // permission missing the list stays empty.
        if (!useCameraIntent) {
            //parameters for gallery selection
            val intent = Intent()
            intent.setType("image/*")
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            intent.setAction(Intent.ACTION_GET_CONTENT)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraIntents.add(intent)
        }

        // The last intent becomes the chooser's main target and is removed from the list; since at
        // most one intent is ever added, EXTRA_INITIAL_INTENTS below receives an empty array, and
        // an empty list yields a bare Intent().
        val mainIntent = if (cameraIntents.isEmpty()) {
            Intent()
        } else {
            val last = cameraIntents[cameraIntents.size - 1]
            cameraIntents.removeAt(cameraIntents.size - 1)
            last
        }

        // Create a chooser from the main  intent
        val chooserIntent = Intent.createChooser(mainIntent, chooserTitle)

        // Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())

        activity.startActivityForResult(chooserIntent, 200)
    }

    /**
     * Opens the system content picker for images under request code 234; allowMultiple sets
     * EXTRA_ALLOW_MULTIPLE, so the result may carry one data uri or a clip of several.
     */
    @JvmStatic
    fun launchImagePicker(activity: Activity, fragment: com.oblalin.aurora.sfcore.utils.BaseFragment?, allowMultiple: Boolean) {
        val intent = Intent()
        intent.setType("image/*")
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        intent.setAction(Intent.ACTION_GET_CONTENT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (fragment != null) {
            fragment.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.chooser_title_selectpicture)), 234)
        } else {
            try {
                activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.chooser_title_selectpicture)), 234)
            } catch (t: Throwable) {
            }
        }
    }

    @JvmStatic
    fun launchMediaPicker(activity: Activity, fragment: com.oblalin.aurora.sfcore.utils.BaseFragment?, allowMultiple: Boolean) {
        val intent = Intent()
        intent.setType("*/*")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
        intent.setAction(Intent.ACTION_GET_CONTENT)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (fragment != null) {
            fragment.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.chooser_title_selectpicture)), 234)
        } else {
            try {
                activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.chooser_title_selectpicture)), 234)
            } catch (t: Throwable) {
            }
        }
    }

    /**
     * Uri for a fixed "pickImageResult.jpg" in the external cache directory, built with the same
     * ".provider" authority as the capture helpers.
     */
    @JvmStatic
    fun getPickImageResultUri(context: Context): Uri? {
        return FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", File(context.externalCacheDir, "pickImageResult.jpg"))
    }

    /**
     * False for null, empty, or any text containing the substring "null": "abc" is valid, while
     * "nullable" and "" are not.
     */
    @JvmStatic
    fun isValidString(s: String?): Boolean {
        return !(s == null || s.length == 0 || s.contains("null"))
    }

    /**
     * Does nothing for a null list or an adapter that is not a BindableAdapter; the element type
     * is cast unchecked, so a list of the wrong type fails later inside the adapter, not here.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun setRecyclerData(recyclerView: CustomRecyclerView, items: List<*>?) {
        if (items != null && recyclerView.getAdapter() is BindableAdapter<*>) {
            val adapter = recyclerView.adapter as BindableAdapter<Any>
            adapter.setData(items as List<Any>)
        }
    }

    @JvmStatic
    fun setRecyclerAdapter(recyclerView: CustomRecyclerView, adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    /**
     * Sets the placeholder and a systemgrey2 border first, so a null or empty url leaves the
     * placeholder showing; otherwise Picasso loads the url scaled to the view and center-cropped.
     */
    @JvmStatic
    fun loadProfileImage(imageView: CircleImageView, url: String?, picasso: Picasso) {
        imageView.setImageResource(R.drawable.profile_redesign_placeholder)
        ImageBorders.setBorderColor(imageView, androidx.core.content.ContextCompat.getColor(imageView.context, R.color.systemgrey2))

        if (!url.isNullOrEmpty()) {
            val builder = picasso.load(url)
            builder.fit()
            builder.centerCrop()
            builder.into(imageView, object : com.squareup.picasso.Callback {
                override fun onSuccess() {}
                // a failed load shows the placeholder again, which into() cleared
                override fun onError(e: Exception?) = imageView.setImageResource(R.drawable.profile_redesign_placeholder)
            })
        }
    }

    /**
     * TextUtils.isEmpty is true for null or zero length; a string of spaces passes.
     */
    @JvmStatic
    fun checkNotEmpty(arg: String?) {
        if (TextUtils.isEmpty(arg)) {
            throw IllegalArgumentException("Given String is empty or null")
        }
    }

    /**
     * Same test as checkNotEmpty, but the exception carries the caller's message.
     */
    @JvmStatic
    fun checkNotEmptyWithMessage(message: String?, arg: String?) {
        if (TextUtils.isEmpty(arg)) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Maps a bottom-sheet item id to the activity it opens; any id other than the two below gives
     * null, so the caller must handle a null intent.
     */
    @JvmStatic
    fun getBottomSheetItemIntent(applicationContext: Context, bottomSheetListItem: BottomSheetListItem): Intent? {
        //open activity according to item that clicked
        return when (bottomSheetListItem.id) {
            "recognition_nomination_view_status" -> {
                Intent(applicationContext, NominationDetailsActivity::class.java).apply {
                    val item = bottomSheetListItem.delegateItem
                    // The flag is set on the item object itself before it is attached, so the
                    // caller's item also carries isFromViewStatus = true afterwards; a null
                    // delegateItem is put as a null extra.
                    item?.isFromViewStatus = true
                    putExtra("delegateItem", bottomSheetListItem.delegateItem)
                }
            }
            "recognition_nomination_edit_personalization" -> {
                Intent(applicationContext, GiveRecognitionAwardActivity::class.java).apply {
                    putExtra("delegateItem", bottomSheetListItem.delegateItem)
                    // The same two extras that getAwardIntent sets when personalizeAward is true.
                    putExtra("personalizeAwardFlow", true)
                }
            }
            else -> null
        }
    }

    /**
     * Null, empty and whitespace-only strings give false; Kotlin's isBlank treats any Unicode
     * whitespace as blank.
     */
    @JvmStatic
    fun isNotBlankString(string: String?): Boolean {
        return string != null && !string.isBlank()
    }

    /**
     * XORs every byte the cursor can reach with key, repeating key and carrying keyIndex across
     * segments, so the result does not depend on where segments break. The cursor must already be
     * on a segment and key must not be empty, since keyIndex %= 0 throws ArithmeticException.
     * Example: with a 3-byte key and a first segment of 5 bytes, key indices 0,1,2,0,1 are used
     * and the next segment starts at index 2.
     */
    @JvmStatic
    fun xorBytes(f: okio.Buffer.UnsafeCursor, key: ByteArray) {
        val keyLength = key.size
        var keyIndex = 0
        do {
            // Bytes are changed in place in the segment's array, from start up to but not
            // including end.
            val bytes = f.data!!
            var position = f.start
            val end = f.end
            while (position < end) {
                keyIndex %= keyLength
                bytes[position] = (bytes[position].toInt() xor key[keyIndex].toInt()).toByte()
                position++
                keyIndex++
            }
            // After a segment the next seek target is offset + (end - start), the first byte past
            // it; e.g. offset 0, start 0 and end 8192 seek to 8192. An offset of -1 restarts at 0,
            // and an offset equal to the buffer size throws IllegalStateException.
            val offset = f.offset
            if (offset == f.buffer!!.size) {
                throw IllegalStateException()
            }
            // move the cursor to the next segment; -1 means there is none
        } while ((if (offset == -1L) f.seek(0L) else f.seek(offset + (f.end - f.start))) != -1)
    }

    /**
     * The list travels in the fragment's arguments under "colleagues_list", which the framework
     * restores when it recreates the fragment.
     */
    @JvmStatic
    fun newColleaguesShowAllFragment(colleaguesList: ArrayList<out Parcelable>): RecognizeColleaguesShowAllFragment {
        val fragment = RecognizeColleaguesShowAllFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("colleagues_list", colleaguesList)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * The fragment receives siteId, isRecognitionFlow and sitename in its arguments; null strings
     * are stored as null.
     */
    @JvmStatic
    fun newSelectSiteFragment(siteId: String?, sitename: String?, allow: Boolean): QuesSelectSiteFragment {
        val quesSelectSiteFragment = QuesSelectSiteFragment()
        val args = Bundle()
        args.putString("siteId", siteId)
        args.putBoolean("isRecognitionFlow", allow)
        args.putString("sitename", sitename)
        quesSelectSiteFragment.setArguments(args)
        return quesSelectSiteFragment
    }

    /**
     * Null equals only null; otherwise String.equals applies, so b must be a String with the same
     * characters, e.g. "1" and the Int 1 are not equal.
     */
    @JvmStatic
    fun equalsNullable(a: String?, b: Any?): Boolean {
        return if (a == null) b == null else a == b
    }

    /**
     * Synchronized on the object so appContext and instantAppCache are read and written together.
     * A cached answer is reused only when the stored context is the same object as this call's
     * application context; any other context forces a new lookup.
     */
    @JvmStatic
    @Synchronized
    fun isInstantApp(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val cachedContext = appContext
        if (cachedContext != null) {
            val cached = instantAppCache
            if (cached != null && cachedContext === applicationContext) {
                return cached
            }
        }
        // Cleared first, so if the lookup throws anything but ClassNotFoundException the cache
        // stays empty instead of holding an answer for the old context.
        instantAppCache = null
        // From Android O PackageManager.isInstantApp answers directly; before that, whether the
        // instant-apps runtime class loads through the context's class loader decides.
        if (PlatformSupport.isAtLeastO()) {
            instantAppCache = applicationContext.packageManager.isInstantApp
        } else {
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                instantAppCache = true
            } catch (e: ClassNotFoundException) {
                instantAppCache = false
            }
        }
        // Stored only after a lookup succeeds, pairing the cache with this application context.
        appContext = applicationContext
        return instantAppCache!!
    }

    /**
     * Uppercases the first character and lowercases the rest with Locale.ROOT, e.g. "hELLO wORLD"
     * gives "Hello world"; null or empty gives "".
     */
    @JvmStatic
    fun capitalize(string: String?): String {
        if (string.isNullOrEmpty()) {
            return ""
        }
        return string[0].toString().uppercase(Locale.ROOT) + string.substring(1).lowercase(Locale.ROOT)
    }

    /**
     * True on SDK 33 and above; on SDK 32 also true for a build whose codename, uppercased, sorts
     * at or after "TIRAMISU", e.g. codename "Tiramisu", while "REL" gives false. Lower SDKs always
     * give false.
     */
    @JvmStatic
    fun isAndroidTiramisuOrLater(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= 33) {
            return true
        }
        if (sdk >= 32) {
            // preview builds report the codename instead of "REL"
            val codename = Build.VERSION.CODENAME
            if ("REL" != codename &&
                    codename.uppercase(Locale.ROOT).compareTo("Tiramisu".uppercase(Locale.ROOT)) >= 0) {
                return true
            }
        }
        return false
    }

    /**
     * Builds a sorted map from the entries, ordered by the comparator: fewer than 25 entries
     * become parallel sorted key and value arrays, 25 or more go through SortedMapBuilder.
     */
    @JvmStatic
    fun buildImmutableMap(map: HashMap<Any?, Any?>): com.google.firebase.database.collection.c_2 {
        val comparator = com.google.firebase.database.snapshot.f.X

        return if (map.size < 25) {
            val sortedKeys = ArrayList<Any?>(map.keys)
            Collections.sort(sortedKeys, comparator)
            val keys = arrayOfNulls<Any>(sortedKeys.size)
            val children = arrayOfNulls<Any>(sortedKeys.size)
            var index = 0
            val iterator = sortedKeys.iterator()
            while (iterator.hasNext()) {
                keys[index] = iterator.next()
                // Each value is fetched by its already sorted key, keeping keys[i] and children[i]
                // paired.
                children[index] = map[keys[index]]
                index++
            }
            com.google.firebase.database.collection.b_2(keys, children, comparator)
        } else {
            SortedMapBuilder.buildFrom(ArrayList<Any?>(map.keys), map, comparator)
        }
    }

    /**
     * Same rule as isNotBlankString for any CharSequence, such as a Spanned.
     */
    @JvmStatic
    fun isNotBlankSequence(timeDisplayText: CharSequence?): Boolean {
        return timeDisplayText != null && !timeDisplayText.isBlank()
    }

    /**
     * Uses the app's chosen locale from LocaleHelper, not the device default, so case rules follow
     * the selected language; null gives "".
     */
    @JvmStatic
    fun toUpperCaseLocale(language: String?): String {
        return if (language != null) language.uppercase(LocaleHelper.getLocale(App.instance)) else ""
    }

    @JvmStatic
    fun toLowerCaseLocale(language: String?): String {
        return if (language != null) language.lowercase(LocaleHelper.getLocale(App.instance)) else ""
    }

    /**
     * A fixed English locale gives the same result on every device, avoiding rules such as the
     * Turkish dotless i that a default locale could apply.
     */
    @JvmStatic
    fun toLowerEnglish(language: String?): String {
        return if (language != null) language.lowercase(Locale.ENGLISH) else ""
    }

    /**
     * Picks the award screen: personalizeAward wins over everything; a DIRECT award opens
     * GiveRecognitionAwardActivity; a NOMINATION opens it for SCHEDULED or PREOPEN and
     * NominationDetailsActivity for OPEN, OVERDUE, OPEN_TIME_CONSTRAINT or CLOSED. Any other
     * nomination status shows a toast and returns null, and a null item or another award type
     * returns null without a toast.
     */
    @JvmStatic
    fun getAwardIntent(context: androidx.fragment.app.FragmentActivity, item: DelegateItem?, personalizeAward: Boolean): Intent? {
        if (personalizeAward) {
            return Intent(context, GiveRecognitionAwardActivity::class.java).apply {
                putExtra("delegateItem", item)
                putExtra("personalizeAwardFlow", true)
            }
        }

        when (item?.award?.type) {
            "DIRECT" -> {
                return Intent(context, GiveRecognitionAwardActivity::class.java).apply {
                    putExtra("delegateItem", item)
                }
            }
            "NOMINATION" -> {
                when (item?.status) {
                    "SCHEDULED", "PREOPEN" -> return Intent(context, GiveRecognitionAwardActivity::class.java).apply {
                        putExtra("personalizeAwardFlow", true)
                        putExtra("delegateItem", item)
                    }
                    "OPEN" -> return Intent(context, NominationDetailsActivity::class.java).apply {
                        putExtra("delegateItem", item)
                    }
                    "OVERDUE", "OPEN_TIME_CONSTRAINT", "CLOSED" -> return Intent(context, NominationDetailsActivity::class.java).apply {
                        putExtra("delegateItem", item)
                    }
                }
                Toast.makeText(context, "Not Supported Yet", Toast.LENGTH_SHORT).show()
            }
        }
        return null
    }

    /**
     * Sets a white circle tinted with the brand colour as background, then the icon. partnerFlow
     * false loads awardIcon as an image address through ImageLoader with ic_recognition passed
     * along; true or null treats awardIcon as one of six built-in keys, and an unknown key leaves
     * the view's previous image.
     */
    @JvmStatic
    fun bindAwardIcon(img: ImageView, awardIcon: String, partnerFlow: Boolean?) {
        val drawable = androidx.core.content.ContextCompat.getDrawable(img.context, R.drawable.circle_white)
        var color = SettingsStore.getBrandColor()
        drawable?.setTint(color)
        img.background = drawable
        if (partnerFlow != null && partnerFlow != true) {
            // custom award: load the icon from its url
            ImageLoader.loadImage(img, awardIcon, ImageDefaults.current(),
                    androidx.core.content.ContextCompat.getDrawable(img.context, R.drawable.ic_recognition))
            return
        }
        when (awardIcon){
            "EXCELLENCE"      -> img.setImageResource(R.drawable.ic_recognition_excellence)
            "TEAMWORK"        -> img.setImageResource(R.drawable.ic_recognition_team_work)
            "ACHIEVEMENT"     -> img.setImageResource(R.drawable.ic_recognition_achievement)
            "LEADERSHIP"      -> img.setImageResource(R.drawable.ic_recognition_leadership)
            "INNOVATION"      -> img.setImageResource(R.drawable.ic_recognition_innovation)
            "ABOVE_AND_BEYOND"-> img.setImageResource(R.drawable.ic_recognition_above_and_beyond)
        }
    }

    /**
     * Both states use the same drawable; selected tints it with the brand colour, while unselected
     * clears the view's background tint list before setting a new drawable instance.
     */
    @JvmStatic
    fun setTabBackground(targetLL: LinearLayout, selected: Boolean) {
        if (selected) {
            targetLL.background = androidx.core.content.ContextCompat.getDrawable(targetLL.context, R.drawable.tab_unselected_onboarding)
            targetLL.background.setTint(SettingsStore.getBrandColor())
        } else {
            targetLL.backgroundTintList = null
            targetLL.background = androidx.core.content.ContextCompat.getDrawable(targetLL.context, R.drawable.tab_unselected_onboarding)
        }
    }

    /**
     * Checks the raw XML, not the TypedArray, so the readers below return their default when the
     * attribute is set only through a style or theme; the name is looked up in the android
     * namespace.
     */
    @JvmStatic
    fun hasAttribute(parser: XmlPullParser, attribute: String): Boolean {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", attribute) != null
    }

    /**
     * defaultResId is used as the default value itself, not as a resource id; it is returned when
     * the XML lacks the attribute.
     */
    @JvmStatic
    fun readIntAttr(a: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultResId: Int): Int {
        return if (!hasAttribute(parser, name)) {
            defaultResId
        } else a.getInt(index, defaultResId)
    }

    @JvmStatic
    fun readFloatAttr(a: TypedArray, parser: XmlPullParser, name: String, index: Int, defaultResId: Float): Float {
        return if (!hasAttribute(parser, name)) {
            defaultResId
        } else a.getFloat(index, defaultResId)
    }

    /**
     * Null when the XML lacks the attribute; otherwise TypedArray.getString, which may also return
     * null.
     */
    @JvmStatic
    fun readStringAttr(a: TypedArray, parser: XmlResourceParser, name: String, index: Int): String? {
        return if (!hasAttribute(parser, name)) {
            null
        } else a.getString(index)
    }

    /**
     * Colour ints come back directly; any other value is taken as a resource id and inflated
     * through ComplexColorValue.inflate with the theme. A missing attribute or failed inflation
     * gives a value with colour 0, transparent black.
     */
    @JvmStatic
    fun readComplexColor(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?, name: String, index: Int): ComplexColorValue {
        if (hasAttribute(parser, name)) {
            val value = TypedValue()
            a.getValue(index, value)
            val type = value.type
            // plain color values (TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT)
            if (type >= 28 && type <= 31) {
                return ComplexColorValue(null, null, value.data)
            }
            val resources = a.resources
            val resourceId = a.getResourceId(index, 0)
            val complexColor = try {
                ComplexColorValue.inflate(resources, resourceId, theme)
            } catch (e: Exception) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e)
                // An inflation error is logged and falls through to the colour-0 value instead of
                // being thrown.
                null
            }
            if (complexColor != null) {
                return complexColor
            }
        }
        return ComplexColorValue(null, null, 0)
    }

    /**
     * Without a theme only the set's own values and plain resources are read, so theme attribute
     * references stay unresolved; with one, defStyleAttr and defStyleRes are 0, so no default
     * style applies. The caller must recycle the returned TypedArray.
     */
    @JvmStatic
    fun obtainAttributes(resources: Resources, theme: Resources.Theme?, set: AttributeSet?, attrs: IntArray): TypedArray {
        if (theme == null) {
            return resources.obtainAttributes(set, attrs)
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0)
    }

    /**
     * Scroll offset for a linear list. Without smooth scrolling it is the count of items before
     * the first visible one; with it, that count times the average pixel size of the visible items
     * plus how far the first one sits past the start padding. Example: 100 items, visible
     * positions 10 to 14 spanning 500 px from -20, start padding 0: 10 × 100 + 20 = 1020.
     */
    @JvmStatic
    fun computeScrollbarOffset(layoutManager: RecyclerView.State, orientationHelper: OrientationHelper, startChild: View?, endChild: View?, lm: RecyclerView.LayoutManager,
                                       smoothScrollbarEnabled: Boolean, reverseLayout: Boolean): Int {
        if (lm.childCount == 0 || layoutManager.itemCount == 0 || startChild == null || endChild == null) {
            return 0
        }
        val minPosition = Math.min(lm.getPosition(startChild), lm.getPosition(endChild))
        val maxPosition = Math.max(lm.getPosition(startChild), lm.getPosition(endChild))
        // In a reversed layout the items before the view are those after the last visible
        // position: with 100 items and maxPosition 14, 100 - 14 - 1 = 85.
        val itemsBefore = if (reverseLayout) {
            Math.max(0, layoutManager.itemCount - maxPosition - 1)
        } else {
            Math.max(0, minPosition)
        }
        if (!smoothScrollbarEnabled) {
            return itemsBefore
        }
        val totalPixelsWithinViewport = Math.abs(orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)).toFloat()
        val laidItemsRatio = totalPixelsWithinViewport / (Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild)) + 1)
        return Math.round(itemsBefore * laidItemsRatio + (orientationHelper.startAfterPadding - orientationHelper.getDecoratedStart(startChild)))
    }

    /**
     * Visible extent: the number of visible items without smooth scrolling, else their pixel span
     * capped at the list's total space; positions 10 to 14 give 5, or min(totalSpace, 500) for a
     * 500 px span.
     */
    @JvmStatic
    fun computeScrollbarExtent(layoutManager: RecyclerView.State, orientationHelper: OrientationHelper, startChild: View?,
                                       endChild: View?, lm: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
        if (lm.childCount == 0 || layoutManager.itemCount == 0 || startChild == null || endChild == null) {
            return 0
        }
        if (!smoothScrollbarEnabled) {
            return Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild)) + 1
        }
        val extend = orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)
        // The pixel span is capped by orientationHelper.totalSpace.
        return Math.min(orientationHelper.totalSpace, extend)
    }

    /**
     * Total range: the item count without smooth scrolling, else the average pixel size of the
     * visible items times the item count, e.g. 500 px over 5 items with 100 items gives 10000.
     * Offset, extent and range must use the same mode, since one counts items and the other
     * pixels.
     */
    @JvmStatic
    fun computeScrollbarRange(layoutManager: RecyclerView.State, orientationHelper: OrientationHelper, startChild: View?,
                                      endChild: View?, lm: RecyclerView.LayoutManager, smoothScrollbarEnabled: Boolean): Int {
        if (lm.childCount == 0 || layoutManager.itemCount == 0 || startChild == null || endChild == null) {
            return 0
        }
        if (!smoothScrollbarEnabled) {
            return layoutManager.itemCount
        }
        // Approximate the content size, in pixels, from the space used by the laid out range.
        val laidOutArea = (orientationHelper.getDecoratedEnd(endChild) - orientationHelper.getDecoratedStart(startChild)).toFloat()
        val extentRatio = laidOutArea / (Math.abs(lm.getPosition(startChild) - lm.getPosition(endChild)) + 1)
        return (extentRatio * layoutManager.itemCount).toInt()
    }

    /**
     * Decodes an 8-bit sRGB component (0..255) to a linear value scaled to 0..100, with a linear
     * segment near black: c = 10 gives 10/255/12.92 × 100 ≈ 0.30, and c = 255 gives 100.
     */
    @JvmStatic
    fun toLinearRgbPercent(c: Int): Float {
        val normalized = c / 255f
        return (if (normalized <= 0.04045f) normalized / 12.92f else Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()) * 100f
    }

    /**
     * Turns a CIE L* lightness into an opaque grey: below 1 is black (-16777216, 0xFF000000) and
     * above 99 white (-1). In between, X, Y and Z take the same or nearly the same relative value
     * and are scaled by the white point. Example: L* = 50 gives fy = 66/116 ≈ 0.5690, cube ≈
     * 0.1842, so Y ≈ 18.42, X ≈ 17.51 and Z ≈ 20.05.
     */
    @JvmStatic
    fun lStarToColor(lStar: Float): Int {
        if (lStar < 1.0f) return -16777216
        if (lStar > 99.0f) return -1
        val fy = (lStar + 16.0f) / 116.0f
        val yNormalized = if (lStar > 8.0f) fy * fy * fy else lStar / 903.2963f
        val cube = fy * fy * fy
        val aboveEpsilon = cube > 0.008856452f
        val xNormalized = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
        val zNormalized = if (aboveEpsilon) cube else (fy * 116.0f - 16.0f) / 903.2963f
        val whitePoint = WHITE_POINT_D65
        return androidx.core.graphics.ColorUtils.XYZToColor((xNormalized * whitePoint[0]).toDouble(), (yNormalized * whitePoint[1]).toDouble(), (zNormalized * whitePoint[2]).toDouble())
    }

    /**
     * Y of L* = 50 on a 0..100 scale: (66/116)³ × 100 ≈ 18.42, matching the Y in the lStarToColor
     * example.
     */
    @JvmStatic
    fun getMidGrayLuminance(): Float {
        return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
    }

    /**
     * Returns null for an allowed close code and an error message otherwise: the code must lie in
     * 1000..4999, and 1004..1006 and 1012..2999 are reserved. Examples: 1000 and 4000 pass, 1005
     * is reserved, 999 and 5000 are out of range.
     */
    @JvmStatic
    fun validateCloseCode(code: Int): String? {
        if (code >= 1000 && code < 5000) {
            if (code >= 1004 && code <= 1006 || code >= 1012 && code <= 2999) {
                return "Code $code is reserved and may not be used."
            }
            return null
        }
        return "Code must be in range [1000,5000): $code"
    }

    @JvmStatic
    fun requireNonNullProvided(`object`: Any?) {
        if (`object` == null) {
            throw java.lang.NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /**
     * A null errorMessage becomes the text "null" through toString.
     */
    @JvmStatic
    fun checkState(errorMessage: String?, expression: Boolean) {
        if (!expression) {
            throw java.lang.IllegalStateException(errorMessage.toString())
        }
    }

    @JvmStatic
    fun checkNotNullProvidesValue(`object`: Any?) {
        if (`object` == null) {
            throw java.lang.NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun checkNotNullWithMessage(`object`: Any?, errorMessage: String?) {
        if (`object` == null) {
            throw java.lang.NullPointerException(errorMessage)
        }
    }

    @JvmStatic
    fun checkNotNullReference(`object`: Any?) {
        if (`object` == null) {
            throw java.lang.NullPointerException("null reference")
        }
    }

    /**
     * Only an IOException from close is ignored; runtime exceptions still propagate, and a null
     * closeable does nothing.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (rethrown: IOException) {
            }
        }
    }

    /**
     * True when app tracing is on. Trace.isEnabled is tried first; where it is missing, the
     * NoSuchMethodError or NoClassDefFoundError is caught and the hidden isTagEnabled(long) is
     * reflected once and cached along with TRACE_TAG_APP. Once cached, later calls skip
     * Trace.isEnabled and invoke the cached method.
     */
    @JvmStatic
    val isTraceEnabled: Boolean
        get() {
            try {
                if (isTagEnabledMethod == null) {
                    return Trace.isEnabled()
                }
            } catch (t: NoSuchMethodError) {
            } catch (t: NoClassDefFoundError) {
            }
            var result = false
            try {
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod = Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }

                result = isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // An exception thrown inside isTagEnabled is rethrown unwrapped when it is a
                // RuntimeException and wrapped otherwise; other reflection failures are logged and
                // give false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
            }

            return result
        }

    /**
     * Glide model for path: a Bearer header with the current access token is attached only when
     * UrlRules treats the path as secured. The token is read when the model is built, so a later
     * token change needs a new model.
     */
    @JvmStatic
    fun createBearerRequest(path: String): HeaderUrl {
        val builder = HeadersBuilder()
        if (UrlRules.isSecuredUrl(path))
           builder.addHeader("Authorization", String.format("Bearer %s", SettingsStore.getAccessToken()))
        val headers = builder.build()
        return HeaderUrl(path, headers)
    }

    /**
     * Blocks the calling thread until block finishes, then returns its value or throws its
     * exception. Meanwhile the thread runs tasks from its event loop and parks between them.
     */
    @JvmStatic
    fun runBlockingEventLoop(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? {
        val currentThread = Thread.currentThread()
        val interceptor = context[ContinuationInterceptor]
        val eventLoop: EventLoop?
        var newContext: CoroutineContext
        // Without an interceptor in context, eventLoop is added to the context before folding.
        // With one, eventLoop comes from ThreadLocalEventLoop and is not added. In both cases
        // Dispatchers.Default fills a missing interceptor.
        if (interceptor == null) {
            // ThreadLocalEventLoop.eventLoop creates the thread's loop if it has none; an
            // EventLoop is a dispatcher, so the coroutine then runs on this blocked thread itself.
            eventLoop = ThreadLocalEventLoop.eventLoop
            newContext = foldCoroutineContexts(EmptyCoroutineContext, context.plus(eventLoop), true)
            if (newContext !== Dispatchers.Default && newContext[ContinuationInterceptor] == null) {
                newContext = newContext.plus(Dispatchers.Default)
            }
        } else {
            // May be null when the thread has no loop; then nothing is processed here and each
            // park waits with Long.MAX_VALUE until afterCompletion unparks the thread.
            eventLoop = ThreadLocalEventLoop.currentOrNull()
            newContext = foldCoroutineContexts(EmptyCoroutineContext, context, true)
            if (newContext !== Dispatchers.Default && newContext[ContinuationInterceptor] == null) {
                newContext = newContext.plus(Dispatchers.Default)
            }
        }
        val coroutine = BlockingCoroutine<Any?>(newContext, currentThread, eventLoop)
        // The coroutine is also the receiver, so the block sees it as its CoroutineScope.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, asScopeBlock(block))
        val queue = coroutine.eventLoop
        // Paired with queue?.decrementUseCount(false) in the finally block, so every exit from the loop undoes it,
        // including the interrupt path.
        queue?.incrementUseCount(false)
        try {
            // park until the coroutine completes, processing queued events in between
            while (true) {
                if (Thread.interrupted()) {
                    val interrupted = InterruptedException()
                    coroutine.cancelCoroutine(interrupted)
                    throw interrupted
                }
                // processNextEvent runs one queued task and returns how many nanoseconds the
                // thread may sleep before the next one is due.
                val time = if (queue != null) queue.processNextEvent() else Long.MAX_VALUE
                // Checked after queue.processNextEvent(), so a completion that happens during that call is seen
                // before the thread parks.
                if (coroutine.isCompleted && coroutine.finalState !== BlockingCoroutine.PENDING) break
                // The coroutine is the park blocker shown in thread dumps; afterCompletion's
                // unpark or an interrupt ends the wait early, and a spurious wakeup just loops
                // again.
                LockSupport.parkNanos(coroutine, time)
            }
        } finally {
            queue?.decrementUseCount(false)
        }
        // unboxState removes the library's internal wrapping of the completed value; a
        // CompletedExceptionally state makes the call throw its cause.
        val state = coroutine.finalState.unboxState()
        val exceptional = state as? CompletedExceptionally
        if (exceptional != null) {
            throw exceptional.cause
        }
        return state
    }

    /**
     * Runs block with the continuation's context merged with context, picking how to start it: an
     * identical context starts it in place as a ScopeCoroutine, the same interceptor starts it
     * undispatched under the new thread-context elements, and a different interceptor dispatches
     * it. Each path returns the value, or COROUTINE_SUSPENDED so
     * suspendCoroutineUninterceptedOrReturn suspends the caller.
     */
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    suspend fun withContextImpl(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            val oldContext = continuation.context
            // Without copyable elements in context a plain plus is enough; otherwise
            // foldCoroutineContexts merges them with isNewCoroutine false.
            val newContext = if (!(context.fold(false, ContextFolds.HAS_COPYABLE) as Boolean)) {
                oldContext.plus(context)
            } else {
                foldCoroutineContexts(oldContext, context, false)
            }
            val job = newContext[Job]
            // A cancelled or completed Job in the merged context makes the call throw its
            // cancellation exception before the block starts.
            if (job != null && !job.isActive) {
                throw job.getCancellationException()
            }
            if (newContext === oldContext) {
                val coroutine = ScopeCoroutine<Any?>(newContext, continuation)
                coroutine.startUndispatchedOrReturn(coroutine, asScopeBlock(block))
            } else if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
                // same dispatcher: run undispatched with the new thread context
                val coroutine = UndispatchedCoroutine<Any?>(newContext, continuation)
                // updateThreadContext installs the new context's thread-local elements and returns
                // the old values; the finally block restores them even if the block throws while
                // still running on this thread.
                val oldValue = updateThreadContext(newContext, null)
                try {
                    coroutine.startUndispatchedOrReturn(coroutine, asScopeBlock(block))
                } finally {
                    restoreThreadContext(newContext, oldValue)
                }
            } else {
                // A different interceptor: the block is started cancellably, and the value of
                // coroutine.getResult() is the call's result.
                val coroutine = DispatchedCoroutine<Any?>(newContext, continuation)
                PlatformSupport.startCancellable(asScopeBlock(block), coroutine, coroutine, null)
                coroutine.getResult()
            }
        }

    /** launchCoroutine for a block written as a suspend lambda; a null context is the scope's own, a null start DEFAULT. */
    @JvmStatic
    @JvmName("launchSuspendBlock")
    fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart? = null, block: suspend CoroutineScope.() -> Unit, flags: Int = 2): Job =
        scope.launch(if (context == null || (flags and 1) != 0) EmptyCoroutineContext else context, start ?: CoroutineStart.DEFAULT, block)

    /** runBlockingEventLoop for a block written as a suspend lambda: blocks the caller until it returns its value. */
    @JvmStatic
    @JvmName("runBlockingSuspendBlock")
    fun <T> runBlockingEventLoop(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.runBlocking(context, block)

    /**
     * Launches block as a child of scope. Bit 1 of flags replaces context with
     * EmptyCoroutineContext and bit 2 forces CoroutineStart.DEFAULT; without bit 1 context must be
     * non-null and without bit 2 start must be non-null, or the !! checks throw
     * NullPointerException. Example: flags 3 launches with only the scope's context and a DEFAULT
     * start.
     */
    @JvmStatic
    fun launchCoroutine(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, flags: Int): Job {
        var launchContext = context
        if ((flags and 1) != 0) {
            launchContext = EmptyCoroutineContext
        }
        var launchStart = start
        if ((flags and 2) != 0) {
            launchStart = CoroutineStart.DEFAULT
        }
        // The scope's context comes first and context's elements override it, so the Job in the
        // result is the scope's unless context brings its own.
        val newContext = newCoroutineContext(scope, launchContext!!)
        launchStart!!
        // launch builds the lazy coroutine for a LAZY start and the standalone one otherwise, and
        // starts it in newContext, whose Job is its parent.
        @Suppress("UNCHECKED_CAST")
        val coroutine: Job = GlobalScope.launch(newContext, launchStart, block as suspend CoroutineScope.() -> Unit)
        return coroutine
    }

    /**
     * Async counterpart of launchCoroutine taking a dispatcher: bit 1 of flags swaps the
     * dispatcher for EmptyCoroutineContext, and the Deferred completes with the block's value or
     * exception.
     */
    @JvmStatic
    fun asyncCoroutine(scope: CoroutineScope, dispatcher: kotlinx.coroutines.CoroutineDispatcher?, block: Function2<CoroutineScope, Continuation<Any?>, Any?>, flags: Int): Deferred<Any?> {
        var asyncContext: CoroutineContext? = dispatcher
        if ((flags and 1) != 0) {
            asyncContext = EmptyCoroutineContext
        }
        // the start mode is only set when its flag is passed
        val start: CoroutineStart? = if ((flags and 2) != 0) CoroutineStart.DEFAULT else null
        val newContext = newCoroutineContext(scope, asyncContext!!)
        // Without bit 2, start stays null and this throws NullPointerException before any
        // coroutine exists, so callers must pass bit 2; a null dispatcher likewise requires bit 1.
        start!!
        @Suppress("UNCHECKED_CAST")
        val coroutine: Deferred<Any?> = GlobalScope.async(newContext, start, block as suspend CoroutineScope.() -> Any?)
        return coroutine
    }

    /**
     * Merges the scope's context with context and adds Dispatchers.Default when no interceptor
     * results, e.g. a scope holding only a Job gains Default, while one holding Dispatchers.Main
     * keeps Main. The identity check skips the plus when the result is Dispatchers.Default alone.
     */
    @JvmStatic
    fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext): CoroutineContext {
        val combined = foldCoroutineContexts(scope.coroutineContext, context, true)
        val defaultDispatcher = Dispatchers.Default
        return if (combined !== defaultDispatcher && combined[ContinuationInterceptor] == null) combined.plus(defaultDispatcher) else combined
    }

    /**
     * Owners without a default factory get CreationExtras.Empty, so a factory reading extras finds
     * none for them.
     */
    @JvmStatic
    fun getDefaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras {
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }

    /**
     * resolveRefs true follows references to the final value; null means the theme does not define
     * the attribute.
     */
    @JvmStatic
    fun resolveThemeAttribute(attrRes: Int, context: Context): TypedValue? {
        val tvColor = TypedValue()
        val resolve = context.getTheme().resolveAttribute(attrRes, tvColor, true)
        return if (resolve) tvColor else null
    }

    /**
     * Only a boolean-typed value counts, with any non-zero data meaning true; a missing attribute
     * or another type, such as a reference or integer, gives defaultValue.
     */
    @JvmStatic
    fun resolveBoolean(attrRes: Int, context: Context, defaultValue: Boolean): Boolean {
        val value = resolveThemeAttribute(attrRes, context)
        return if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) value.data != 0 else defaultValue
    }

    /**
     * The message names componentName and the package-qualified attribute name from
     * getResourceName, so the theme entry to add can be read from it.
     */
    @JvmStatic
    fun resolveOrThrow(context: Context, attrRes: Int, componentName: String?): TypedValue {
        return resolveThemeAttribute(attrRes, context)
                ?: throw IllegalArgumentException(String.format("%1\$s requires a value for the %2\$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        componentName, context.resources.getResourceName(attrRes)))
    }

    @JvmStatic
    fun checkArgument(errorMessage: String?, expression: Boolean) {
        if (!expression) {
            throw java.lang.IllegalArgumentException(errorMessage)
        }
    }

    /**
     * Compares loopers by reference; a worker thread without a Looper has null and fails this
     * check, while checkNotOnMainThread accepts it.
     */
    @JvmStatic
    fun checkOnMainThread(errorMessage: String?) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw java.lang.IllegalStateException(errorMessage)
        }
    }

    @JvmStatic
    fun checkNotOnMainThread(errorMessage: String?) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw java.lang.IllegalStateException(errorMessage)
        }
    }

    /**
     * Example: called from a thread with no Looper for a main-thread handler, the message reads
     * "Must be called on main thread, but got null current looper."
     */
    @JvmStatic
    fun checkOnLooper(handler: LooperHandler) {
        val currentLooper: Looper? = Looper.myLooper()
        if (currentLooper != handler.getLooper()) {
            var currentThreadName = if (currentLooper != null) currentLooper.thread.name else "null current looper"
            throw IllegalStateException(
                    "Must be called on " + handler.getLooper().thread.name + " thread, but got " + currentThreadName + ".")
        }
    }

    @JvmStatic
    fun checkArgumentOnly(obj: Boolean) {
        if (!obj) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Serializes entries as {"session_id": …, "logs": [...]}, one object per entry with short keys
     * (l, ll, at, x, tg, m, f, t, thn, th) and the full session nested in each. A null list throws
     * NullPointerException, which escapes since only JSONException is caught; a JSONException is
     * reported and gives null.
     */
    @JvmStatic
    fun buildLogsJson(session: SessionInfo, list: List<LogEntry>?) : String? {
        try {
            if (list == null) {
                throw NullPointerException("logs == null")
            }
            val log = JSONObject()
            log.put("session_id", session.sessionId)
            val logs = JSONArray()
            for (i in list.indices) {
                val logJson = list[i]
                val logsNode = JSONObject()
                logsNode.put("l", logJson.level)
                logsNode.put("ll", logJson.levelName)
                logsNode.put("at", logJson.appTime)
                logsNode.put("x", LogDates.dateFormat().format(logJson.timestamp))
                logsNode.put("tg", logJson.tag)
                logsNode.put("m", logJson.message)
                logsNode.put("f", logJson.file)
                logsNode.put("t", logJson.type)
                logsNode.put("thn", logJson.threadName)
                logsNode.put("th", logJson.thread)
                // The session is serialized to text and parsed back into a JSONObject for every
                // entry, so text that is not a JSON object raises JSONException and the whole
                // result becomes null.
                logsNode.put("session", JSONObject(SessionSerializer.toJson(session, false)))
                logs.put(logsNode)
            }
            log.put("logs", logs)
            return log.toString()
        } catch (e: JSONException) {
            ErrorReporter.logError(e)
        }
        return null
    }

    /**
     * A null device throws NullPointerException, which escapes because only JSONException is
     * caught; each required field is checked with ArgumentChecks.requireNotNull before anything is
     * written.
     */
    @JvmStatic
    fun buildDeviceJson(device: DeviceInfo?, map: MutableMap<String?, Any?>): JSONObject? {
        try {
            if (device == null) {
                throw NullPointerException("device == null")
            }
            ArgumentChecks.requireNotNull(device.udid, "udid == null")
            ArgumentChecks.requireNotNull(device.name, "name == null")
            ArgumentChecks.requireNotNull(device.osVersion, "osVersion == null")
            ArgumentChecks.requireNotNull(device.version, "version == null")
            ArgumentChecks.requireNotNull(device.build, "build == null")
            ArgumentChecks.requireNotNull(device.language, "language == null")
            ArgumentChecks.requireNotNull(device.sdkType, "sdkType == null")
            ArgumentChecks.requireNotNull(device.timezone, "timezone == null")
            ArgumentChecks.requireNotNull(device.deviceType, "device_type == null")
            ArgumentChecks.requireNotNull(device.sdkVersion, "sdk_version == null")
            ArgumentChecks.requireNotNull(device.totalStorageSize, "total_storage_size == null")
            ArgumentChecks.requireNotNull(device.totalStorageAvailable, "total_storage_available == null")
            ArgumentChecks.requireNotNull(device.firebaseTestLab, "firebase_test_lab == null")
            val deviceJson = JSONObject()
            deviceJson.put("udid", device.udid)
            deviceJson.put("name", device.name)
            deviceJson.put("os_version", device.osVersion)
            deviceJson.put("version", device.version)
            deviceJson.put("build", device.build)
            deviceJson.put("language", device.language)
            deviceJson.put("sdk_type", device.sdkType)
            deviceJson.put("timezone", device.timezone)
            deviceJson.put("device_type", device.deviceType)
            deviceJson.put("sdk_version", device.sdkVersion)
            deviceJson.put("total_storage_size", device.totalStorageSize)
            deviceJson.put("total_storage_available", device.totalStorageAvailable)
            deviceJson.put("firebase_test_lab", device.firebaseTestLab)
            // Mutates the caller's map: "$android_id" and "$package_id" are removed from it and
            // put at the top level, and what remains goes under "key_values". Example:
            // {"$android_id": "a1", "plan": "pro"} gives a top-level $android_id and key_values
            // {"plan": "pro"}, leaving only "plan" in the map.
            if (!map.isEmpty()) {
                if (map.containsKey("\$android_id")) {
                    deviceJson.put("\$android_id", map.remove("\$android_id"))
                }
                if (map.containsKey("\$package_id")) {
                    deviceJson.put("\$package_id", map.remove("\$package_id"))
                }
                if (!map.isEmpty()) {
                    val keyValuesJson = JSONObject()
                    for ((key, value) in map) {
                        keyValuesJson.put(key, value)
                    }
                    deviceJson.put("key_values", keyValuesJson)
                }
            }
            return deviceJson
        } catch (e: JSONException) {
            ErrorReporter.logError(e)
        }
        return null
    }

    /**
     * Removes trailing '\n' characters, e.g. "Hi\n\n" becomes "Hi". The blank check keeps the loop
     * off empty or whitespace-only text; any other text has a non-whitespace character that stops
     * it before the sequence empties, and a trailing space or '\r' also stops it.
     */
    @JvmStatic
    fun trimTrailingNewlines(spanned: Spanned): CharSequence {
        var sequence: CharSequence = spanned
        if (isNotBlankSequence(spanned)) {
            while (sequence[sequence.length - 1] == '\n') {
                sequence = sequence.subSequence(0, sequence.length - 1)
            }
        }
        return sequence
    }

    /**
     * Builds PrecomputedTextCompat.Params matching how view lays out text, so text precomputed
     * with them can be set on that view. From Android P the platform supplies them; earlier they
     * are assembled from a copy of the paint, the break strategy, the hyphenation frequency and a
     * direction heuristic.
     */
    @JvmStatic
    fun createPrecomputedTextParams(view: TextView): androidx.core.text.PrecomputedTextCompat.Params {
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.P) return androidx.core.text.PrecomputedTextCompat.Params(TextViewApi28.getTextMetricsParams(view))
        val paint = TextPaint(view.paint)
        val breakStrategy = TextViewApi23.getBreakStrategy(view)
        val hyphenationFrequency = TextViewApi23.getHyphenationFrequency(view)
        val textDirectionHeuristic: TextDirectionHeuristic
        // Password fields always lay out left to right.
        if (view.transformationMethod is PasswordTransformationMethod) {
            textDirectionHeuristic = TextDirectionHeuristics.LTR
        } else if (sdk >= Build.VERSION_CODES.P && (view.inputType and InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_PHONE) {
            // phone numbers follow the direction of the locale's digits
            val digits = TextViewApi28.getDigitStrings(DecimalFormatApi24.getInstance(TextViewApi17.getTextLocale(view)))
            val directionality = Character.getDirectionality(digits[0].codePointAt(0))
            textDirectionHeuristic =
                    if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT || directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC)
                        TextDirectionHeuristics.RTL
                    else TextDirectionHeuristics.LTR
        } else {
            // isRtl matters only in the fallback, e.g. TEXT_DIRECTION_FIRST_STRONG on an RTL
            // layout gives FIRSTSTRONG_RTL and on an LTR layout FIRSTSTRONG_LTR.
            val isRtl = TextViewApi17.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
            textDirectionHeuristic = when (TextViewApi17.getTextDirection(view)) {
                View.TEXT_DIRECTION_ANY_RTL -> TextDirectionHeuristics.ANYRTL_LTR
                View.TEXT_DIRECTION_LTR -> TextDirectionHeuristics.LTR
                View.TEXT_DIRECTION_RTL -> TextDirectionHeuristics.RTL
                View.TEXT_DIRECTION_LOCALE -> TextDirectionHeuristics.LOCALE
                View.TEXT_DIRECTION_FIRST_STRONG_LTR -> TextDirectionHeuristics.FIRSTSTRONG_LTR
                View.TEXT_DIRECTION_FIRST_STRONG_RTL -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                else -> if (isRtl) TextDirectionHeuristics.FIRSTSTRONG_RTL else TextDirectionHeuristics.FIRSTSTRONG_LTR
            }
        }
        return androidx.core.text.PrecomputedTextCompat.Params.Builder(paint).setTextDirection(textDirectionHeuristic).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).build()
    }

    /**
     * Sets the distance from the view's top to its first baseline. From P the platform does it;
     * before, the top padding becomes height + ascent with ascent negative, e.g. 40 and -28 give
     * 12, and heights not above |ascent| leave padding unchanged.
     */
    @JvmStatic
    fun setFirstBaselineTopPadding(view: TextView, firstBaselineToTopHeight: Int) {
        ArgumentChecks.requireNonNegative(firstBaselineToTopHeight)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TextViewApi28.setFirstBaselineToTopHeight(view, firstBaselineToTopHeight)
        } else {
            val fontMetrics: Paint.FontMetricsInt = view.paint.fontMetricsInt
            // With font padding included, the font's top, which reaches above the ascent, is the
            // reference.
            val ascent = if (TextViewApi16.getIncludeFontPadding(view)) fontMetrics.top else fontMetrics.ascent
            if (firstBaselineToTopHeight > Math.abs(ascent)) {
                view.setPadding(view.paddingLeft, firstBaselineToTopHeight + ascent,
                        view.paddingRight, view.paddingBottom)
            }
        }
    }

    /**
     * Bottom counterpart on all API levels: bottom padding becomes height − descent, e.g. 20 and 7
     * give 13, and heights not above the descent leave padding unchanged.
     */
    @JvmStatic
    fun setLastBaselineBottomPadding(view: TextView, lastBaselineToBottomHeight: Int) {
        ArgumentChecks.requireNonNegative(lastBaselineToBottomHeight)
        val fontMetrics: Paint.FontMetricsInt = view.paint.fontMetricsInt
        val bottom = if (TextViewApi16.getIncludeFontPadding(view)) fontMetrics.bottom else fontMetrics.descent
        if (lastBaselineToBottomHeight > Math.abs(bottom)) {
            view.setPadding(view.paddingLeft, view.paddingTop,
                    view.paddingRight, lastBaselineToBottomHeight - bottom)
        }
    }

    /**
     * Returns the inner callback when given an OreoCallback on O or later, undoing
     * wrapActionModeCallback; other callbacks come back unchanged.
     */
    @JvmStatic
    fun unwrapActionModeCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
        return if (callback is OreoCallback && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            callback.wrappedCallback
        } else callback
    }

    /**
     * Wraps only on API 26 and 27, never twice and never a null callback; on other levels the
     * callback is returned as is.
     */
    @JvmStatic
    fun wrapActionModeCallback(callback: ActionMode.Callback?, textview: TextView): ActionMode.Callback? {
        return if ((Build.VERSION.SDK_INT in Build.VERSION_CODES.O..Build.VERSION_CODES.O_MR1)
                && callback !is OreoCallback && callback != null)
            OreoCallback(callback, textview)
        else callback
    }

    /**
     * Merges two contexts. When the HAS_COPYABLE fold finds nothing in either, plain plus is used.
     * Otherwise originalContext is folded with ContextFolds.copyFold, which receives
     * leftoverContext and may update it; what is left of appendContext is then folded with
     * FOLD_COPY if it had such elements and added last, so its elements override those of the
     * folded original.
     */
    @JvmStatic
    fun foldCoroutineContexts(originalContext: CoroutineContext, appendContext: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
        val hasElementsLeft = originalContext.fold(false, ContextFolds.HAS_COPYABLE) as Boolean
        val hasElementsRight = appendContext.fold(false, ContextFolds.HAS_COPYABLE) as Boolean
        if (!hasElementsLeft && !hasElementsRight) {
            return originalContext.plus(appendContext)
        }
        val leftoverContext = Ref.ObjectRef<CoroutineContext>()
        leftoverContext.element = appendContext
        val folded = originalContext.fold(EmptyCoroutineContext, ContextFolds.copyFold(leftoverContext, isNewCoroutine)) as CoroutineContext
        if (hasElementsRight) {
            leftoverContext.element = leftoverContext.element.fold(EmptyCoroutineContext, ContextFolds.FOLD_COPY) as CoroutineContext
        }
        return folded.plus(leftoverContext.element)
    }

    @JvmStatic
    internal fun updateUndispatchedResult(continuation: Continuation<*>, coroutineContext: CoroutineContext, result: Any?): UndispatchedCoroutine<*>? {
        // Returns null unless continuation is a stack frame and the context holds the undispatched
        // marker; otherwise the nearest undispatched caller frame records the context and result.
        return continuation.updateUndispatchedCompletion(coroutineContext, result)
    }

    /**
     * Resumes continuation with result, using its dispatcher when it is a DispatchedContinuation.
     * The three paths hand it to the dispatcher when dispatch is needed, queue it on a running
     * unconfined loop, or resume it here inside the thread's event loop and then drain queued
     * unconfined work. onCancellation runs only on the last path, when the Job is already
     * inactive.
     */
    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun resumeWithDispatch(continuation: Continuation<Any?>, result: Result<Any?>, onCancellation: Function1<Throwable, Unit>?) {
        // Other continuations are resumed directly, and onCancellation is not called.
        if (continuation !is DispatchedContinuation<*>) {
            continuation.resumeWith(result)
            return
        }
        val dispatched = continuation as DispatchedContinuation<Any?>
        val exception = result.exceptionOrNull()
        // A success is stored as its value (the library no longer wraps it with the handler, so
        // onCancellation runs in the cancelled branch below). A failure is wrapped in
        // CompletedExceptionally.
        val state: Any? = if (exception == null) {
            result.getOrNull()
        } else {
            CompletedExceptionally(exception, false)
        }
        val dispatcher = dispatched.dispatcher
        val delegate = dispatched.continuation
        // When dispatcher.isDispatchNeeded(...) is true, the state is stored on the continuation and it is handed
        // to the dispatcher instead of being resumed on this thread.
        if (dispatcher.isDispatchNeeded(dispatched.context)) {
            dispatched._state = state
            dispatched.resumeMode = 1
            dispatched.dispatcher.dispatch(dispatched.context, dispatched)
            return
        }
        val eventLoop = ThreadLocalEventLoop.eventLoop
        // an event loop that is already running unconfined tasks queues this one
        if (eventLoop.isUnconfinedLoopActive) {
            dispatched._state = state
            dispatched.resumeMode = 1
            eventLoop.dispatchUnconfined(dispatched)
            return
        }
        // Paired with eventLoop.decrementUseCount(true). The normal path calls it at the end, and the fatal path
        // calls it before rethrowing, so every exit undoes it.
        eventLoop.incrementUseCount(true)
        try {
            var cancelled = false
            // An inactive Job turns the resume into a failure with its cancellation exception: the
            // stored state goes to cancelCompletedResult, onCancellation is called, and result
            // itself is not delivered.
            val job = dispatched.context[Job]
            if (job != null && !job.isActive) {
                val cancellationException = job.getCancellationException()
                dispatched.cancelCompletedResult(state, cancellationException)
                onCancellation?.invoke(cancellationException)
                dispatched.resumeWith(Result.failure(cancellationException))
                cancelled = true
            }
            if (!cancelled) {
                val countOrElement = dispatched.countOrElement
                val context = delegate.context
                val oldValue = updateThreadContext(context, countOrElement)
                // An undispatched completion is looked up only when updateThreadContext changed
                // something, so its thread context can be cleared afterwards.
                val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) updateUndispatchedResult(delegate, context, oldValue) else null
                try {
                    delegate.resumeWith(result)
                } finally {
                    // The saved thread context is restored unless an undispatched completion was
                    // found and its clearThreadContext() returns false.
                    if (undispatched == null || (undispatched as UndispatchedCoroutine<Any?>).clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            }
            // Keeps calling eventLoop.processUnconfinedEvent() until it returns false before leaving.
            while (eventLoop.processUnconfinedEvent()) {
            }
        } catch (e: Throwable) {
            // Exceptions from the resume are handed to handleFatalException, and only one thrown by
            // that handler escapes.
            try {
                dispatched.handleFatalException(e)
            } catch (fatal: Throwable) {
                eventLoop.decrementUseCount(true)
                throw fatal
            }
        }
        // Normal exit; a Throwable that handleFatalException absorbs without throwing also reaches
        // this line.
        eventLoop.decrementUseCount(true)
    }

    /**
     * hasNext suspends until an element arrives or the channel closes; a normally closed channel
     * throws EmptyChannelException here, and one closed with a cause makes hasNext throw that
     * cause.
     */
    @JvmStatic
    suspend fun nextFromChannel(channel: ChannelIterator<Any?>): Any? {
        if (!channel.hasNext()) throw EmptyChannelException()
        return channel.next()
    }

    /**
     * Same as obtainViewModel for any ViewModelStoreOwner, such as an activity.
     */
    @JvmStatic
    fun getViewModel(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, model: KClass<out ViewModel>): ViewModel {
        return ViewModelProvider(owner, factory).get(model.java)
    }

    /**
     * A random version 4 UUID in its 36-character hyphenated form, different on each call.
     */
    @JvmStatic
    fun randomId(): String = java.util.UUID.randomUUID().toString()

    /** A profile image with its border colour; the placeholder shows until (and unless) the url loads. */
    @JvmStatic
    fun loadProfileImage(imageView: CircleImageView, url: String?, picasso: Picasso?, borderColor: Int, placeholder: android.graphics.drawable.Drawable?) {
        // A null placeholder clears the view. The placeholder also serves as Picasso's placeholder
        // and error image, so a failed load shows it again, and a null picasso or empty url leaves
        // only the placeholder.
        imageView.setImageDrawable(placeholder)
        ImageBorders.setBorderColor(imageView, borderColor)
        if (!url.isNullOrEmpty() && picasso != null) {
            val request = picasso.load(url).fit().centerCrop()
            if (placeholder != null) request.placeholder(placeholder).error(placeholder)
            request.into(imageView)
        }
    }

    /** An award's icon: its own image when it has one, else the default icon tinted in [color]. */
    @JvmStatic
    fun loadAwardIcon(imageView: ImageView, url: String?, showDefaultIcon: Boolean?, color: Int, picasso: Picasso?) {
        // A true showDefaultIcon, an empty url or a null picasso shows the grey placeholder tinted
        // with color. The image path clears the filter first, so a recycled view that showed the
        // tinted default does not tint the loaded picture.
        if (showDefaultIcon == true || url.isNullOrEmpty() || picasso == null) {
            imageView.setImageResource(R.drawable.profile_redesign_placeholder_grey)
            imageView.setColorFilter(color)
        } else {
            imageView.clearColorFilter()
            picasso.load(url).fit().centerInside().into(imageView)
        }
    }
}

/**
 * Reinterprets block as a suspend lambda with receiver, whose invocation takes the scope and a
 * continuation; the cast is unchecked, so the caller must pass a function of that shape, and its
 * Any? result stands for either the value or COROUTINE_SUSPENDED.
 */
@Suppress("UNCHECKED_CAST")
private fun asScopeBlock(block: Function2<CoroutineScope, Continuation<Any?>, Any?>): suspend CoroutineScope.() -> Any? =
    block as suspend CoroutineScope.() -> Any?

// runBlocking's coroutine: completion wakes the thread that waits in runBlockingEventLoop.
@OptIn(InternalCoroutinesApi::class)
private class BlockingCoroutine<T>(context: CoroutineContext, private val blockedThread: Thread, val eventLoop: EventLoop?) :
    AbstractCoroutine<T>(context, true, true) {
    /** The state the coroutine completed with, kept for the thread that waits on it. */
    @Volatile var finalState: Any? = PENDING

    // Stores the final state before unparking, so the woken thread sees it through the volatile
    // field. No unpark is needed when completion happens on the blocked thread itself, since it is
    // then running and checks the state before parking again.
    override fun afterCompletion(state: Any?) {
        finalState = state
        if (Thread.currentThread() != blockedThread) LockSupport.unpark(blockedThread)
    }

    // A private sentinel compared by identity, so no real completion state, not even null, is
    // mistaken for "not done".
    companion object {
        /** finalState until the coroutine completes. */
        val PENDING = Any()
    }
}

/** The same check as [AppUtils.isNotBlankString], called on the string. */
fun String?.isNotBlankString(): Boolean = AppUtils.isNotBlankString(this)
