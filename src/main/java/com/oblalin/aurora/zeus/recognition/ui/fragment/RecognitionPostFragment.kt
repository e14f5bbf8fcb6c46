/*
 * Drives a recognition-post screen that shares CreateRecognitionViewModel with its activity. It
 * shows award choices in one RecyclerView, content items in a second, and keeps a hidden
 * JavaScript-enabled WebView loaded with a content shell. onCreate reads the arguments,
 * onCreateView inflates the binding, and onViewCreated wires the adapters, resets the view model's
 * paging fields and observes its LiveData. onDestroyView restores the activity toolbar and clears
 * award selections. The binding is only non-null between onCreateView and onDestroyView, so every
 * binding!! access must stay inside that window.
 */
package com.oblalin.aurora.zeus.recognition.ui.fragment

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.zeus.utils.BaseFragment
import cw.AwardItemAdapter
import cw.JavaScriptPlaceholderAdapter
import app.ui.BlankWebViewClient
import fw.AwardItemSelectionListener
import iw.CreateRecognitionViewModel
import kotlin.text.Charsets
import app.dialogs.AppUtils
import files.listing.RecognitionPostState
import vp.RecognitionPostFragmentBinding
import app.settings.SettingsStore

class RecognitionPostFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to the activity, so this view model and its LiveData outlive this fragment's view and
     * are shared with anything else using the same activity.
     */
    val viewModel: CreateRecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[CreateRecognitionViewModel::class.java]
    }

    /**
     * Assigned in onCreateView and set to null in onDestroyView; observers use viewLifecycleOwner,
     * so they stop before it becomes null.
     */
    var binding: RecognitionPostFragmentBinding? = null

    lateinit var awardAdapter: AwardItemAdapter
    lateinit var webPlaceholderAdapter: JavaScriptPlaceholderAdapter

    /**
     * Stays 0 unless rememberSelectedIndex finds an award already flagged as selected.
     */
    var selectedIndex = INITIAL_INDEX

    var awardItems: List<AwardItem>? = null

    /**
     * Screen height minus toolbar height, e.g. 2000 - 150 = 1850 pixels, handed to the placeholder
     * adapter.
     */
    var availableHeight: Int = 0

    var pendingSelection: Boolean = false

    var postState: RecognitionPostState? = null
    var title: String? = null
    /**
     * getBoolean yields false for a missing key, so this is null only when there are no arguments;
     * onDestroyView treats null like true.
     */
    var showAll: Boolean? = null
    var user: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title")
        showAll = arguments?.getBoolean("show_all")
        user = arguments?.getString("user")
        // Creates the view model before the view is built
        val recognitionViewModel = viewModel
        val sfUserId = arguments?.getString("sfUserId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The qualified this is needed because a bare viewModel inside apply would resolve to the
        // binding's own property.
        binding = RecognitionPostFragmentBinding.inflate(layoutInflater, container, false).apply {
            viewModel = this@RecognitionPostFragment.viewModel
        }
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Hides the toolbar when showAll is false; otherwise it restores the title read from the
        // arguments.
        if (showAll == false) {
            (activity as NavigationDrawerActivity).toolbarView.visibility = View.GONE
        } else {
            (activity as NavigationDrawerActivity).setToolbarTitle(title)
        }
        val awardList = viewModel.awardsLiveData.value
        // Clears the flags on the shared list so a later visit does not scroll back to this
        // choice.
        awardList?.forEach { it.selected = false }
        clearCache()
    }

    override fun clearCache() {
        pageCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        viewModel.awardsLiveData.value?.let { awards ->
            if (::awardAdapter.isInitialized.not()) {
                awardAdapter = AwardItemAdapter(AwardItemSelectionListener(this, awards))
                binding!!.awardRecyclerView.adapter = awardAdapter
                rememberSelectedIndex(awards)
                binding!!.awardRecyclerView.scrollToPosition(selectedIndex)
            } else {
                binding!!.awardRecyclerView.adapter = awardAdapter
            }

            awardAdapter.submitItems(awards)
        }

        availableHeight = resources.displayMetrics.heightPixels
        if(activity is NavigationDrawerActivity) {
            (activity as NavigationDrawerActivity).toolbarView?.let { availableHeight -= it.height }
        }

        webPlaceholderAdapter =
            JavaScriptPlaceholderAdapter(availableHeight, binding!!.wbPlaceHolderWebViewForJavaScript)
        binding!!.webPlaceholderRecyclerView.adapter = webPlaceholderAdapter
        binding!!.webPlaceholderRecyclerView.setHasFixedSize(false)

        (activity as NavigationDrawerActivity).setToolbarTitle(user)

        // These three resets are repeated verbatim by the swipe-refresh listener below.
        viewModel.itemsLiveData.m(ArrayList())
        viewModel.selectedPosition = 0
        viewModel.isLoading = false

        viewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            webPlaceholderAdapter.submitItems(items)
        }

        viewModel.postResultLiveData.observe(viewLifecycleOwner) { observer ->
            observer.getContentIfNotHandled()?.let { postState ->
                when {
                    // The indicator is switched off first and turned back on only for a started
                    // post, which is remembered. Otherwise an in-progress message is shown.
                    postState.isInFlight -> {
                        binding!!.swipeRefresh.isRefreshing = false
                        if (postState.started) {
                            this.postState = postState
                            binding!!.swipeRefresh.isRefreshing = true
                        } else {
                            showMessage(R.string.recognition_post_in_progress)
                        }
                    }
                    postState.failed -> {
                        binding!!.swipeRefresh.isRefreshing = false
                        showMessage(R.string.post_recognition_fail_msg)
                    }
                    else -> {
                        // Shows the indicator until a started post has been recorded, then hides
                        // it.
                        if (this.postState == null) {
                            binding!!.swipeRefresh.isRefreshing = true
                        } else {
                            binding!!.swipeRefresh.isRefreshing = false
                        }
                    }
                }
            }
        }

        binding!!.swipeRefresh.setOnRefreshListener {
            viewModel.itemsLiveData.m(ArrayList())
            viewModel.selectedPosition = 0
            viewModel.isLoading = false
        }

        binding!!.wbPlaceHolderWebViewForJavaScript.webViewClient = BlankWebViewClient()
        binding!!.wbPlaceHolderWebViewForJavaScript.settings.javaScriptEnabled = true
        // Passes the base URL both as base and as history URL, so relative references in the shell
        // resolve against it.
        binding!!.wbPlaceHolderWebViewForJavaScript.loadDataWithBaseURL(
            SettingsStore.getBaseUrl(),
            AppUtils.buildMobileContentShell(),
            "text/html",
            Charsets.UTF_8.name(),
            SettingsStore.getBaseUrl())
    }

    fun rememberSelectedIndex(awardList: List<AwardItem>) {
        // Scans the whole list, so a later selected item overwrites an earlier one. indexOf
        // returns the first equal element, so duplicates map to the earlier position. With no
        // selection, the index is unchanged.
        awardList.forEach {
            if (it.selected == true) {
                selectedIndex = awardList.indexOf(it)
            }
        }
    }

    /**
     * Initialized at construction despite appearing last, and emptied by clearCache on every
     * onDestroyView.
     */
    private val pageCache = mutableMapOf<Int, String>()
}
