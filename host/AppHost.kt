import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standin.StandInBackend
import android.net.Uri
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start in its host, Robolectric (run by the README's start command, not a test).
 * Starts the stand-in backend, launches the manifest's launcher activity, then carries out the
 * steps of the system property "steps", separated by ';':
 *   tap:ID_OR_TEXT   type:ID=TEXT   enter:ID   scroll:ID   refresh[:ID]   back   wait:MILLIS   open:LINK   share:TEXT   offline   online   serverdown   serverup
 *   pick:PATH[,PATH]   hold:ID_OR_TEXT   scroll   expire
 * (a shown dialog takes the steps and its texts are printed first; a system picker or the camera that the app opened
 * waits for pick, the user's choice of files, or back; a disabled control takes no tap; scroll without an id moves the topmost
 * shown list; expire makes the stand-in refuse the session's token and its refresh).
 * After each step it prints the texts that the screen shows (a web view's page as its text, one loaded from this machine
 * following its redirects to the app's links; the message bars and toasts that the step showed; the intents handed to other
 * apps; a shown PDF view and a loaded image) and saves target/host/step-N.png; the app's Log.d lines are printed as they come.
 * Activities that the app starts are launched in turn, as their launch modes and the intent's flags say (an instance that
 * takes the intent hears onNewIntent); the app's own classes do the rest.
 */
/** What the system pickers and the camera answer: ACTION_GET_CONTENT, ACTION_OPEN_DOCUMENT, ACTION_PICK, a photo or video capture. */
private val PICKERS = setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK,
    android.provider.MediaStore.ACTION_IMAGE_CAPTURE, android.provider.MediaStore.ACTION_VIDEO_CAPTURE)

@RunWith(RobolectricTestRunner::class)
// The device's PDF engine, which Robolectric lacks: the tests' stand-in (it opens a PDF, a protected one with its password);
// and the image decoder's Android 15 form for a file descriptor (a picked photo's content), which Robolectric's lacks.
@org.robolectric.annotation.Config(shadows = [com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.ShadowPdfRenderer::class, AppHost.FdImageDecoder::class])
class AppHost {
    private val stack = ArrayDeque<ActivityController<out Activity>>()
    private val messages = LinkedHashSet<String>()
    private val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    /** The system picker or camera that the app opened and the activity that opened it, until pick or back answers it. */
    private var picker: Pair<Activity, Intent>? = null
    /** The intents that the app handed to other apps during the step, as printed (I). */
    private val handed = ArrayList<String>()
    /** Each web view's address loaded last and its page's text (W). */
    private val pages = java.util.WeakHashMap<android.webkit.WebView, Pair<String, String>>()
    /** The app's log entries printed so far (its Log.d request logs, as the other HTTP logs, reach the output). */
    private var logged = 0
    private val httpTags = HashSet<String>()

    @Test
    fun run() {
        val backend = StandInBackend.start()
        System.setProperty("aurora.verifyDomainUrl", backend.baseUrl + "mobile/verify-domain")
        Robolectric.buildContentProvider(Picked::class.java).create(Picked.AUTHORITY)
        try {
            val app = RuntimeEnvironment.getApplication()
            // the device's Play services, which issue the app's messaging token (the stand-in's)
            standin.PlayServices.install(app)
            // The sentiment and survey service's and the micro-services' addresses, remote-config values the app keeps on the device: this machine.
            app.getSharedPreferences("remote_config", 0).edit().putString("listenerSuiteAPIURL", backend.baseUrl)
                .putString("simpplrMicroServiceUrl", backend.baseUrl.trimEnd('/'))
                // the zeus micro-services' (the enterprise search's token and results)
                .putString("zeusMicroServiceUrl", backend.baseUrl.trimEnd('/')).commit()
            // the org's enterprise search (-DenterpriseSearch=coveo): a source in the stand-in's org config turns it on at sign-in
            System.getProperty("enterpriseSearch")?.let { backend.data.getAsJsonObject("appConfig").add("enterpriseSearchList", com.google.gson.JsonParser.parseString("""[{"type":"$it"}]""")) }
            network(backend, true)
            // the device's language (-Dlocale=fr), as set in its settings
            System.getProperty("locale")?.let { RuntimeEnvironment.setQualifiers("+$it") }
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("the manifest names no launcher activity")
            launch(launch)
            report(0, "start")
            val steps = System.getProperty("steps", "").split(';').map { it.trim() }.filter { it.isNotEmpty() }
            steps.forEachIndexed { i, step ->
                when (step) {
                    "offline", "online" -> network(backend, step == "online").also { settle() }
                    "serverdown", "serverup" -> backend.failing = step == "serverdown"
                    // the server stops accepting the session (as when an admin ends it): its token is refused, and its refresh
                    "expire" -> backend.expire().also { settle() }
                    else -> perform(step)
                }
                report(i + 1, step)
            }
        } finally {
            backend.stop()
        }
    }

    /** A device on line, as the app's network checks expect, or one that has lost its connection (the stand-in unreachable). */
    private fun network(backend: StandInBackend, online: Boolean) {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // the active network info first: it decides which network is the active one, whose capabilities follow
        shadowOf(connectivity).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(null,
            android.net.ConnectivityManager.TYPE_WIFI, 0, online, if (online) android.net.NetworkInfo.State.CONNECTED else android.net.NetworkInfo.State.DISCONNECTED))
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        backend.reachable = online
    }

    private fun current(): Activity? {
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            val done = stack.removeLast()
            // an activity started for a result hands it to the one that started it, as on a device
            stack.lastOrNull()?.get()?.takeIf { !it.isFinishing }?.let { below ->
                try { shadowOf(below).receiveResult(done.get().intent, shadowOf(done.get()).resultCode, shadowOf(done.get()).resultIntent) }
                catch (e: RuntimeException) { if (e.message?.startsWith("No intent matches") != true) throw e }
            }
            down(done, destroy = true)
        }
        return stack.lastOrNull()?.get()
    }

    private fun state(c: ActivityController<out Activity>) = (c.get() as? androidx.lifecycle.LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED

    /** An activity goes down from where it is, as the system takes it: paused, stopped, and destroyed if asked. */
    private fun down(c: ActivityController<out Activity>, destroy: Boolean) {
        val state = state(c)
        if (state.isAtLeast(Lifecycle.State.RESUMED)) c.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) c.stop()
        if (destroy) c.destroy()
    }

    /** Takes a start as the system does, against the task as it stood when the app started it ([top]: the activity then on top, finishing since or not). */
    private fun launch(intent: Intent, top: ActivityController<out Activity>? = stack.lastOrNull()) {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val flags = intent.flags
        val mode = runCatching { RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode }.getOrDefault(ActivityInfo.LAUNCH_MULTIPLE)
        // As the system does: NEW_TASK with CLEAR_TASK finishes the task's activities; an instance in the task takes the intent (onNewIntent),
        // those above it finishing, when it is singleTask or CLEAR_TOP asks, or when it is on top and singleTop (or SINGLE_TOP); CLEAR_TOP alone makes a new one.
        if (flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.get().finish() }
        val existing = stack.lastOrNull { it.get().javaClass == cls && !it.get().isFinishing }
        val singleTop = mode != ActivityInfo.LAUNCH_MULTIPLE || flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        if (existing != null && (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK || singleTop && existing === top)) {
            stack.takeLastWhile { it !== existing }.forEach { it.get().finish() }
            if (singleTop) {
                current()
                if (state(existing) == Lifecycle.State.RESUMED) existing.pause()
                existing.newIntent(intent)
                existing.resume()
                settle()
                return
            }
            existing.get().finish()
        }
        current()
        stack.lastOrNull()?.let { down(it, destroy = false) }
        // An activity that finishes in onCreate (a link handler that hands on) is not resumed, as on a device; what it started is taken with it on top.
        val controller = Robolectric.buildActivity(cls, intent).create()
        stack.addLast(if (controller.get().isFinishing) controller else controller.start().postCreate(null).resume().visible())
        settle()
    }

    /** Runs the main looper and the app's background work, and launches what the app started. */
    private fun settle() {
        repeat(50) {
            // the top of the task before the finishing ones go: what the app started meanwhile is taken against it
            val top = stack.lastOrNull()
            // the activity on top again (the one above it gone) resumes; one that is resumed already is left as it is
            if (current() != null && state(stack.last()) != Lifecycle.State.RESUMED) stack.last().resume()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            current()?.window?.decorView?.let { root ->
                // a frame, as a device draws one: animations that advance when drawn (a drawer sliding open or shut) go on
                root.draw(frame)
                // a message bar comes and goes within the step: its text is kept for the report
                shown(root).filterIsInstance<com.google.android.material.snackbar.SnackbarContentLayout>().forEach { messages.add(it.messageView.text.toString()) }
                shown(root).filterIsInstance<android.webkit.WebView>().forEach { load(it) }
            }
            // a tag whose Log.d lines begin an HTTP exchange (--> or <--) is a request log: its lines are printed
            org.robolectric.shadows.ShadowLog.getLogs().drop(logged).also { logged += it.size }.filter { it.type == android.util.Log.DEBUG
                && (it.tag in httpTags || (it.msg.startsWith("--> ") || it.msg.startsWith("<-- ")) && httpTags.add(it.tag)) }.forEach { println("D/${it.tag}: ${it.msg}") }
            val next = current()?.let { shadowOf(it).nextStartedActivity }
                ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // a system picker or the camera opens over the app and waits for the user's choice
            if (next != null && (next.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: next).action in PICKERS) {
                picker = current()!! to next
                return@repeat
            }
            val target = next?.let { if (it.component == null) browse(it) else it }
            // one that no activity of the app serves goes to another app (calendar, browser, mail, share)
            if (next != null && target == null) handed.add(describe(next))
            if (target != null) {
                launch(target, top)
                return
            }
            Thread.sleep(20)
        }
    }

    /**
     * The browser's part: a page on this machine is fetched and the app link that it redirects to
     * is handed to the activity that the manifest names for it; other links open an activity of the
     * app that serves them, if any, as do the links and shares that another app hands on.
     */
    private fun browse(intent: Intent): Intent? {
        var link = intent
        val url = intent.data?.toString().orEmpty()
        if (url.startsWith("http://127.0.0.1")) {
            val page = URL(url).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            val location = page.getHeaderField("Location") ?: return null
            link = Intent(Intent.ACTION_VIEW, Uri.parse(location))
        }
        val app = RuntimeEnvironment.getApplication()
        val found = app.packageManager.resolveActivity(link, 0)?.activityInfo ?: return null
        return link.setClassName(found.packageName, found.name)
    }

    /**
     * A web view's engine loading the address given to it: a page on this machine is fetched, its redirects are offered
     * to the app's web client first (which takes the app's own links), and the page's text is kept; the client hears the page load.
     */
    private fun load(view: android.webkit.WebView) {
        var url = shadowOf(view).lastLoadedUrl ?: return
        if (pages[view]?.first == url) return
        pages[view] = url to ""
        val client = shadowOf(view).webViewClient
        while (url.startsWith("http://127.0.0.1")) {
            val page = URL(url).openConnection() as HttpURLConnection
            page.instanceFollowRedirects = false
            val location = page.getHeaderField("Location")
            if (location == null) {
                pages[view] = url to org.jsoup.Jsoup.parse((page.errorStream ?: page.inputStream).reader().readText()).text()
                client?.onPageStarted(view, url, null)
                client?.onPageFinished(view, url)
                return
            }
            url = location
            val redirect = object : android.webkit.WebResourceRequest {
                override fun getUrl() = Uri.parse(location)
                override fun isForMainFrame() = true
                override fun isRedirect() = true
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            }
            if (client?.shouldOverrideUrlLoading(view, redirect) == true) return
        }
    }

    private fun perform(step: String) {
        val activity = current() ?: error("no activity is showing")
        val root = dialog()?.window?.decorView ?: activity.window.decorView
        val verb = step.substringBefore(':')
        val arg = step.substringAfter(':', "")
        when (verb) {
            // As a finger would: the tap lands on the view, or on the nearest enclosing view that takes clicks.
            "tap" -> (find(root, arg) ?: error("nothing to tap: $arg")).let { view ->
                // a row of a dialog's or a screen's list is an item click on its list
                val row = generateSequence(view) { it.parent as? View }.firstOrNull { it.parent is android.widget.AbsListView }
                val clicker = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }
                if (row != null && (clicker == null || clicker === row.parent)) {
                    (row.parent as android.widget.AbsListView).let { it.performItemClick(row, it.getPositionForView(row), 0) }
                    settle()
                    return
                }
                clicker ?: view
            }.let { if (it.isEnabled) it.performClick() } // a disabled control takes the touch and does nothing, as under a finger
            // A long press, on the nearest enclosing view that takes long clicks, if it is enabled.
            "hold" -> (find(root, arg) ?: error("nothing to hold: $arg")).let { view ->
                generateSequence(view) { it.parent as? View }.firstOrNull { it.isLongClickable }?.takeIf { it.isEnabled }?.performLongClick()
            }
            "type" -> {
                val view = field(root, arg.substringBefore('=')) ?: error("no text field: $arg")
                view.requestFocus()
                view.setText("")
                view.append(arg.substringAfter('=')) // the cursor at the end, as after typing
            }
            // The keyboard's search (enter) key in a text field.
            "enter" -> (field(root, arg) ?: error("no text field: $arg")).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
            // As a finger's swipe up: the view's content (without an id, the topmost shown list's) moves on by one view height.
            "scroll" -> (if (arg.isNotEmpty()) find(root, arg) else shown(root).lastOrNull { (it is androidx.recyclerview.widget.RecyclerView || it is android.widget.AbsListView
                || it is android.widget.ScrollView || it is androidx.core.widget.NestedScrollView) && it.getGlobalVisibleRect(android.graphics.Rect()) })
                ?.let { it.scrollBy(0, it.height) } ?: error("nothing to scroll: $arg")
            // As a finger's pull down on a SwipeRefreshLayout (the topmost one on the screen, of that id if given), released past its trigger: it spins and its listener is told.
            "refresh" -> (shown(root).lastOrNull { it is androidx.swiperefreshlayout.widget.SwipeRefreshLayout && (arg.isEmpty() || it.id == root.resources.getIdentifier(arg, "id", root.context.packageName))
                && it.getGlobalVisibleRect(android.graphics.Rect()) }
                as? androidx.swiperefreshlayout.widget.SwipeRefreshLayout ?: error("nothing to pull: $arg")).let {
                // the spinner's grow animation, after which the layout tells its listener, runs only when drawn: the listener is told at once
                it.isRefreshing = true
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(it)
                    as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener?)?.onRefresh()
            }
            "back" -> picker?.let { (opener, request) -> picker = null; shadowOf(opener).receiveResult(request, Activity.RESULT_CANCELED, null) }
                ?: activity.onBackPressed()
            // The user's choice in the open picker: the named files, as content that the picker's provider serves; the camera writes its one where the app asked.
            "pick" -> (picker ?: error("no picker or camera is open")).let { (opener, request) ->
                picker = null
                val files = arg.split(',').map { File(it).absoluteFile.also { f -> check(f.isFile) { "no file $f" } } }
                val output = (request.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: request).getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)
                output?.let { opener.contentResolver.openOutputStream(it)!!.use { out -> files[0].inputStream().use { f -> f.copyTo(out) } } }
                val uris = files.map { Uri.parse("content://${Picked.AUTHORITY}${it.path}") }
                shadowOf(opener).receiveResult(request, Activity.RESULT_OK, if (output != null) null else Intent().addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).apply {
                    // one file comes as the data, several as the clip (as the device's documents picker answers)
                    if (uris.size == 1) data = uris[0] else clipData = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
                })
            }
            // Another app hands the system a link to view, or text to share: the activity that the manifest names for it opens.
            "open", "share" -> (if (verb == "open") Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE)
                else Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arg))
                .let { launch(browse(it) ?: error("no activity of the app serves $step")) }
            "wait" -> Thread.sleep(arg.toLongOrNull() ?: 1000)
            else -> error("unknown step: $step")
        }
        settle()
    }

    /** A view by its id name, else the first shown view whose text (or content description) is the given text. */
    private fun find(screen: View, key: String): View? {
        // an open drawer covers the screen beside it: a finger reaches only the drawer
        val root = openDrawer(screen) ?: screen
        val res = root.resources
        val id = res.getIdentifier(key, "id", root.context.packageName)
        // a shown one first: a hidden screen below may hold a view of the same id
        if (id != 0) (shown(root).firstOrNull { it.id == id } ?: root.findViewById<View>(id))?.let { return it }
        // a view's text, or the words a screen reader says for it (an icon's content description)
        return shown(root).firstOrNull { it is TextView && it.text.toString().equals(key, ignoreCase = true) }
            ?: shown(root).firstOrNull { it.contentDescription?.toString().equals(key, ignoreCase = true) }
            // else a text of several lines (a reply's author above its words) by one of its lines
            ?: shown(root).firstOrNull { it is TextView && it.text.lines().any { line -> line.trim().equals(key, ignoreCase = true) } }
    }

    /** The open drawer of the screen's drawer layout, if one is open. */
    private fun openDrawer(root: View): View? = shown(root).filterIsInstance<androidx.drawerlayout.widget.DrawerLayout>().firstNotNullOfOrNull { d ->
        (0 until d.childCount).map(d::getChildAt).firstOrNull { (it.layoutParams as androidx.drawerlayout.widget.DrawerLayout.LayoutParams).gravity != 0 && d.isDrawerOpen(it) }
    }

    /** A text field by its id or text, else by the hint it shows. */
    private fun field(root: View, key: String): EditText? = find(root, key) as? EditText
        ?: shown(root).filterIsInstance<EditText>().firstOrNull { it.hint?.toString().equals(key, ignoreCase = true) }

    private fun shown(view: View): List<View> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val children = (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } }
        return listOf(view) + children.orEmpty()
    }

    /** The device's files as a picker hands them out (content://host.picked/PATH), with their name, size and type. */
    class Picked : android.content.ContentProvider() {
        companion object { const val AUTHORITY = "host.picked" }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = java.net.URLConnection.guessContentTypeFromName(uri.path)
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = File(uri.path!!).let { f ->
            val columns = projection ?: arrayOf(android.provider.OpenableColumns.DISPLAY_NAME, android.provider.OpenableColumns.SIZE)
            android.database.MatrixCursor(columns).apply { addRow(columns.map { if (it == android.provider.OpenableColumns.SIZE) f.length() else f.name }) }
        }
        override fun openFile(uri: Uri, mode: String) = android.os.ParcelFileDescriptor.open(File(uri.path!!), android.os.ParcelFileDescriptor.MODE_READ_ONLY)
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    /** Robolectric's (legacy graphics) image decoder, which lacks Android 15's nCreate(fd, length, preferAnimation, source) and so gave
     *  ImageView.setImageURI no decoder for a content URI's image: this reads the descriptor's bytes and decodes them as Robolectric does. */
    @org.robolectric.annotation.Implements(android.graphics.ImageDecoder::class, isInAndroidSdk = false)
    class FdImageDecoder : org.robolectric.shadows.ShadowImageDecoder() {
        companion object {
            @JvmStatic @org.robolectric.annotation.Implementation(minSdk = 35)
            fun nCreate(fd: java.io.FileDescriptor, length: Long, preferAnimation: Boolean, source: android.graphics.ImageDecoder.Source): android.graphics.ImageDecoder =
                java.io.FileInputStream(fd).let { if (length < 0) it.readBytes() else it.readNBytes(length.toInt()) }.let { ImageDecoder_nCreateByteArray(it, 0, it.size, source) }
        }
    }

    /** An intent handed to another app: its action, type, data and extras (a chooser's by the intent it offers). */
    private fun describe(intent: Intent): String = (intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent).let { i ->
        listOfNotNull(i.action, i.type, i.dataString, i.extras?.takeIf { !it.isEmpty }?.let { e ->
            e.keySet().sorted().joinToString(", ", "{", "}") { "$it=${(e.get(it) as? Array<*>)?.contentToString() ?: e.get(it)}" } }).joinToString(" ")
    }

    private fun dialog() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun report(n: Int, step: String) {
        val activity = current()
        println("== step $n: $step -> ${activity?.javaClass?.name ?: "no activity"}")
        val root = activity?.window?.decorView ?: return
        dialog()?.window?.decorView?.let { d -> shown(d).filterIsInstance<TextView>().forEach { println("   D ${it.text}") } }
        // the message bars and toasts that the step showed (marked M)
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > 0) org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.let { messages.add(it) }
        messages.forEach { println("   M $it") }
        // an open picker or camera (marked I, as an intent handed to another app)
        handed.forEach { println("   I $it") }
        handed.clear()
        picker?.let { println("   I ${describe(it.second)} (waits for pick:PATH or back)") }
        messages.clear()
        org.robolectric.shadows.ShadowToast.reset()
        shown(root).filterIsInstance<TextView>().map { it.text.toString().trim() }.filter { it.isNotEmpty() }
            .forEach { println("   | $it") }
        // a shown PDF view (marked P) and a shown image loaded from a file or the network, its size in pixels (marked G)
        shown(root).filterIsInstance<com.github.barteksc.pdfviewer.PDFView>().forEach { println("   P PDF view") }
        shown(root).filterIsInstance<android.widget.ImageView>().mapNotNull { (it.drawable as? android.graphics.drawable.BitmapDrawable)?.takeIf { d -> d.javaClass.simpleName == "PicassoDrawable" }?.bitmap }
            .forEach { println("   G image ${it.width}x${it.height}") }
        // a web view's page, as its text reads (marked W)
        shown(root).filterIsInstance<android.webkit.WebView>().mapNotNull { v ->
            pages[v]?.second?.takeIf { it.isNotEmpty() } ?: shadowOf(v).lastLoadDataWithBaseURL?.data?.let { org.jsoup.Jsoup.parse(it).text() } }
            .forEach { println("   W $it") }
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/host/step-$n.png")
        out.parentFile.mkdirs()
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${out.path}")
    }
}
