/*
 * Shows a list of recognition activity items held by GiveAwardViewModel. The list is loaded by
 * coroutine tasks, refreshed by swipe or scroll, and reacts to callbacks from the list adapter
 * such as cheer, comment, profile and link clicks. Opening an item's comments starts the award
 * detail screen. Its result replaces the item at the returned position and republishes the list. A
 * WebView is loaded with an empty HTML template when the view is created, and clickedLink later
 * evaluates a script in it for links that are not topic links, so binding must exist before any
 * link click.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.activitylist.ActivityListAdapter
import app.application.BaseApplication
import callbacks.ActivityCallback
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView.LinksClickInterface
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import app.dispatch.DispatchingCallback
import coroutines.CoroutineLauncher
import app.dialogs.AppUtils
import app.feed.ExpandableTextHelper
import hubbindings.DraleLorActivityBinding
import hubbindings.DraleLorActivityBindingImpl
import observers.ObserverWrapper
import app.contenttab.ContentTabLazyProvider
import app.scopes.ViewModelScopes
import scroll.NominationsScrollListener
import session.SessionManager
import theme.ThemeUtils
import viewmodel.CheerActivityTask
import viewmodel.GiveAwardViewModel
import viewmodel.LoadActivitiesTask
import app.ui.BlankWebViewClient
import app.callbacks.JsResultCallback
import android.net.Uri

class DraleLorActivityFragment : BaseFragment(), IActivityListCallback, LinksClickInterface {
    /**
     * Assigned in onCreateView. Any method that touches the binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DraleLorActivityBinding
    /**
     * Cleared by clearCaches each time the view is destroyed. Being a LinkedHashMap, it iterates
     * in insertion order.
     */
    val resultCache = LinkedHashMap<String, Any>()
    /**
     * Resolved on the first read of viewModel and reused after that for the fragment's life.
     */
    val viewModelLazy = lazy(ContentTabLazyProvider(this, 14))
    var adapter: ActivityListAdapter? = null

    /**
     * Each read casts the lazy's value, so a value of any other type throws ClassCastException
     * here.
     */
    val viewModel: GiveAwardViewModel
        get() = viewModelLazy.value as GiveAwardViewModel

    // Puts the updated activity item returned from the award detail screen back into the list
    val awardDetailLauncher = registerForActivityResult(StartActivityContract(), DispatchingCallback(this, 2))

    companion object {

        const val DEFAULT_RETURN_CODE = 0


        // isLoading is set synchronously with setValue, which must run on the main thread, while
        // showEmpty and emptyVisibility are posted and arrive later. With the default flags, as in
        // onCreateView, showEmpty is posted false; passing initialLoad or loadMore as true posts
        // true. The fetch itself runs as LoadActivitiesTask in the view model's scope.
        @JvmStatic
        fun loadActivities(fragment: DraleLorActivityFragment, loadMore: Boolean = false, initialLoad: Boolean = false) {
            val model = fragment.viewModel
            model.isLoading.value = true
            model.showEmpty.postValue(initialLoad || loadMore)
            model.emptyVisibility.postValue(View.GONE)
            CoroutineLauncher.launch(
                ViewModelScopes.scopeOf(model),
                null,
                null,
                LoadActivitiesTask(model, initialLoad, loadMore, null),
                3
            )
        }

        /** The award detail screen's result: the updated activity item goes back into the list at its position. */
        @JvmStatic
        fun onAwardDetailResult(fragment: DraleLorActivityFragment, result: ActivityResult) {
            // Nothing changes when the result carries no intent or the intent has no position
            // extra, for example a cancelled result.
            result.data?.let {
                if (it.hasExtra("position")) {
                    // API 33 and later use the typed getParcelableExtra. Older versions use the
                    // untyped call with a safe cast, so an extra of another type gives null and
                    // leaves the list untouched.
                    val activityItem = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelableExtra("activityItem", ActivityItem::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getParcelableExtra<Parcelable>("activityItem") as? ActivityItem
                    }
                
                    // Writes into the list returned by getActivityItems, then sets that same list
                    // back as the LiveData value so observers fire again. For example, position 3
                    // replaces the fourth item. A position outside the list throws
                    // IndexOutOfBoundsException.
                    activityItem?.let { item ->
                        fragment.viewModel.getActivityItems()[it.getIntExtra("position", 0)] = item
                        fragment.viewModel.getActivityListLiveData().value = fragment.viewModel.getActivityItems()
                    }
                }
            }
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // Only a Home_BaseActivity host is told that this fragment was created; any other host
        // gets no call.
        if (activity is Home_BaseActivity) {
            (activity as Home_BaseActivity).onDraleLorCreated()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.recognition_hub_activity,
            container,
            false
        )

        // Sets the user id variable on the binding and schedules a rebind
        val userId = SessionManager.getUserId()
        val bindingImpl = binding as DraleLorActivityBindingImpl
        bindingImpl.mUserId = userId
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 8L
        }
        bindingImpl.notifyPropertyChanged(23)
        bindingImpl.requestRebind()

        // Binding expressions follow the fragment's own lifecycle here, while the observers below
        // use the view lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.callback = this

        val moreTxt = BaseApplication.instance.resources.getString(R.string.common_see_more)
        val callback = ExpandableTextHelper(this, 3, moreTxt)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        // The adapter gets this fragment as its callback target and the see-more helper built just
        // above.
        adapter = ActivityListAdapter(this, callback)
        binding.recyclerView.adapter = adapter
        
        binding.viewModel = viewModel
        // The scroll listener gets the same layout manager that the RecyclerView uses.
        binding.recyclerView.addOnScrollListener(NominationsScrollListener(
            layoutManager,
            this,
            17
        ))
        binding.swipeRefresh.setOnRefreshListener(m_2(this, 6))

        // Both observers are bound to viewLifecycleOwner, so they detach with the view and are
        // registered fresh on every onCreateView.
        viewModel.isLoading.observe(viewLifecycleOwner, ObserverWrapper(9, ActivityCallback(this, 1)))
        viewModel.activityListResult.observe(viewLifecycleOwner, ObserverWrapper(8, ActivityCallback(this, 0)))

        loadActivities(this)

        binding.webView.webViewClient = BlankWebViewClient(8)
        val ws = binding.webView.settings
        // JavaScript has to be on for the evaluateJavascript call in clickedLink to run.
        ws.javaScriptEnabled = true

        // The session base URL serves as both base and history URL, so relative references in the
        // template resolve against that host.
        binding.webView.loadDataWithBaseURL(
            SessionManager.getBaseUrl(), utils.AppUtils.buildEmptyHtmlTemplate(),
            "text/html", "utf-8", SessionManager.getBaseUrl()
        )
        return binding.root
    }

    /**
     * Launches the cheer request for the item's id in the view model's scope and does not wait for
     * it. value is passed to CheerActivityTask unchanged.
     */
    override fun cheer(activityItem: ActivityItem, value: Boolean) {
        val model = viewModel
        val id = activityItem.id
        CoroutineLauncher.launch(
            ViewModelScopes.scopeOf(model),
            null,
            null,
            CheerActivityTask(model, id, null, value),
            3
        )
    }

    /**
     * Starts GiveRecognitionActivity with isDraleLor set to true and, unlike comment, expects no
     * result back.
     */
    override fun giveRecognition() {
        val intent = Intent(activity, GiveRecognitionActivity::class.java).apply {
            putExtra("isDraleLor", true)
        }
        activity?.startActivity(intent)
    }

    override fun openProfileScreen(peopleId: String) {
        ThemeUtils.openProfile(requireContext(), peopleId ?: "")
    }

    override fun commentLikeClick(commentItem: CommentItem, position: Int) {
    }

    override fun showMoreComments() {
    }

    override fun showMoreOptions(commentItem: CommentItem, position: Int) {
    }

    /**
     * The position sent here is what onAwardDetailResult reads back to decide which list entry to
     * replace.
     */
    override fun comment(activityItem: ActivityItem) {
        val awardIntent =
            Intent(requireContext(), PeerAwardDetailActivity::class.java).apply {
                putExtra("peerAwardId", activityItem.id)
                putExtra("position", activityItem.position)
                putExtra("coming_form", "RecognitionActivity")
            }
        awardDetailLauncher.launch(awardIntent)
    }

    /**
     * A null href is ignored. A link containing topic?term= opens search with its term query
     * parameter, so a link ending in topic?term=news searches for news.
     */
    override fun clickedLink(href: String?, type: Int) {
        if (href != null) {
            if (href.contains("topic?term=")) {
                val name = Uri.parse(href).getQueryParameter("term") ?: ""
                AppUtils.openSearch(context, name)
            } else {
                val baseURL = SessionManager.getBaseUrl().run {
                    Regex("/$").replace(Regex("(^https?://)").replace(this, ""), "")
                }
                // Escape the link so it cannot break out of the quoted script argument
                val escapedHref = href.replace("\\", "\\\\").replace("'", "\\'")

                // Backslashes are doubled before quotes are escaped. In the other order, the
                // backslash added for a quote would be doubled as well. For example, a'b becomes
                // a\'b. The script's result goes to JsResultCallback.
                binding.webView.evaluateJavascript(
                    "window.simpplrConvertHrefToJson('$escapedHref', ' ', '$baseURL');",
                    JsResultCallback(this, 7)
                )
            }
        }
    }

    /**
     * Caches are dropped together with the view, while the fragment and its view model can live
     * on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCaches()
    }
    
    override fun clearCaches() {
        resultCache.clear()
        
    }
}
