/*
 * Shows a paged, pull-to-refresh list of activity items for the person and filters given in this
 * fragment's arguments, with a no-post view when the list is empty. onCreateView sets up the
 * RecyclerView and observes the view model's item list and loading state, then starts the first
 * load with the whole argument bundle. Each row callback either goes to the view model (cheering)
 * or becomes a SettingsState object posted through AppUiHelper's secondary instance for whatever
 * host is listening. Links that are not topic links go to a script running in an embedded WebView,
 * which is loaded here from a session preference.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import app.activitylist.ActivityListAdapter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.application.BaseApplication
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.model.recognition_hub.CommentItem
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import app.core.SettingsState
import databinding.ProfileAwardFragmentBinding
import scroll.NominationsScrollListener as PaginationScrollListener
import app.feed.ExpandableTextHelper as SeeMoreHelper
import app.session.SessionPrefs
import theme.ThemeUtils
import app.util2.AppUiHelper
import viewmodel.LoadingState
import viewmodel.ProfileAwardViewModel
import app.ui.BlankWebViewClient

class ProfileAwardFragment : BaseFragment(), IActivityListCallback,
    ExpandCollapseTextView.LinksClickInterface {

    /**
     * Set in onCreateView. The row callbacks and clickedLink use it, so they must not run before
     * the view exists.
     */
    private lateinit var binding: ProfileAwardFragmentBinding
    private lateinit var adapter: ActivityListAdapter
    /**
     * Scoped to this fragment's own ViewModelStore, so it is a separate instance from the one
     * RecognitionBaseActivity creates.
     */
    private val viewModel: ProfileAwardViewModel by lazy {
        ViewModelProvider(this)[ProfileAwardViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.profile_award_fragment,container, false)
        binding.isDarkModeEnabled = ThemeUtils.getThemeColor()
        // Needed for the layout's LiveData bindings to update.
        binding.lifecycleOwner= this
        binding.viewModel = viewModel
        binding.events = this
        val seeMoreHelper = SeeMoreHelper(this, 3, BaseApplication.getInstance().resources.getString(
            R.string.common_see_more))
        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvFragmentDailyFeed.layoutManager = linearLayoutManager
        adapter= ActivityListAdapter(this,seeMoreHelper)
        binding.rvFragmentDailyFeed.adapter = adapter
        binding.viewModel = viewModel

        val paginationScrollListener = PaginationScrollListener(linearLayoutManager,this,2)
        binding.rvFragmentDailyFeed.addOnScrollListener(paginationScrollListener)
        // Pull-to-refresh repeats the first load with the same arguments, and a missing "peopleId"
        // becomes an empty string. The spinner stops only when the loading state below reaches
        // LOADED.
        binding.swipeRefreshLayout.setOnRefreshListener {
            arguments?.let {
                viewModel.getAwardItems(false,it.getString("peopleId")?: "",it,false)
            }
        }
        viewModel.activityItems.observe(viewLifecycleOwner) { listActivityItem ->
            listActivityItem?.let {
                // toList() gives the adapter a new list instance each time. ListAdapter ignores a
                // submit of the list it already holds, so an in-place change to that list would
                // not redraw.
                adapter.submitList(it.toList())
                // A null value is skipped by ?.let and leaves both views as they were. Only a
                // non-null empty list shows the no-post view.
                if (it.isEmpty()) {
                    binding.viewNoPost.visibility = View.VISIBLE
                    binding.rvFragmentDailyFeed.visibility = View.GONE
                } else {
                    binding.viewNoPost.visibility = View.GONE
                    binding.rvFragmentDailyFeed.visibility = View.VISIBLE
                }
            }
        }

        viewModel.getLoadingState().observe(viewLifecycleOwner) { loadingState ->
            if (loadingState == LoadingState.LOADED) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }
        // Runs on every view creation, including a return from the back stack, so the list reloads
        // each time.
        arguments?.let {
            viewModel.getAwardItems(false,it.getString("peopleId")?: "",it,false)
        }
        binding.wvContent.webViewClient = BlankWebViewClient()

        binding.wvContent.apply {
            // The page holds nothing but the script read from "MobileContentJS", which is empty
            // when that preference is unset. clickedLink calls window.simpplrConvertHrefToJson
            // inside this page, so JavaScript must be on.
            settings.javaScriptEnabled = true
            // The base URL is passed as both base and history URL, so relative references in the
            // page resolve against it.
            loadDataWithBaseURL(
                ThemeUtils.getBaseUrl(),
                "<!DOCTYPE html>\n" +
                        "<html>\n" +
                        "<head>\n" +
                        "  <meta charset=\"UTF-8\">\n" +
                        "  <meta name=\"viewport\" content=\"width=device-width; user-scalable=0;\" />\n" +
                        "  <title>My HTML</title>\n" +
                        "</head>\n" +
                        "<body>" +
                        "  <script>${SessionPrefs.preferences.getString("MobileContentJS", "") ?: ""}</script>\n\n" +
                        "</body>\n" +
                        "</html>", "text/html", "utf-8", ThemeUtils.getBaseUrl()
            )
        }
        return binding.root
    }

    /**
     * Posts a profile request. It is acted on only if a host is subscribed at that moment, and
     * nothing happens when the secondary instance is null.
     */
    override fun openProfileScreen(peopleId: String) {
        // Fails fast when the fragment is not attached
        requireContext()
        val state = SettingsState()
        state.openProfile = true
        state.id = peopleId ?: ""
        AppUiHelper.getSecondaryInstance()?.onStateChanged(state)
    }

    override fun cheer(activityItem: ActivityItem, position: Boolean) {
        viewModel.cheerPost(activityItem.id,position)
    }

    override fun comment(activityItem: ActivityItem) {
        // Carries the item's id and position, which RecognitionBaseActivity forwards to
        // PeerAwardDetailActivity.
        val state = SettingsState()
        state.position = activityItem.position
        state.id = activityItem.id
        state.openComments = true
        AppUiHelper.getSecondaryInstance()?.onStateChanged(state)
    }

    override fun commentLikeClick(commentItem: CommentItem, position: Int) {
    }

    override fun showMoreComments() {
    }

    override fun giveRecognition() {
        val state = SettingsState()
        state.giveRecognition = true
        AppUiHelper.getSecondaryInstance()?.onStateChanged(state)
    }

    override fun showMoreOptions(commentItem: CommentItem, position: Int) {
    }

    /**
     * Null links are ignored. A link containing "topic?term=" opens a topic, so term=design gives
     * the label "design", and a missing parameter gives an empty label.
     */
    override fun clickedLink(link: String?, type: Int) {
        if (link != null) {
            if(link.contains("topic?term=")){
                val actualUrl = Uri.parse(link)
                val token =  actualUrl.getQueryParameter("term") ?: ""
                val state = SettingsState()
                state.label = token
                state.openTopic = true
                AppUiHelper.getSecondaryInstance()?.onStateChanged(state)
            }else{
                val baseUrl = ThemeUtils.getBaseUrl().replace("(^https?://)".toRegex(),"").replace("/$".toRegex(),"")
                // Escape the link so it stays inside the JS string literal
                val escapedLink = link.replace("\\", "\\\\").replace("'", "\\'")

                // The empty callback discards the script's result. This call needs the page loaded
                // in onCreateView.
                binding.wvContent.evaluateJavascript("window.simpplrConvertHrefToJson(\'"+escapedLink+"\', \' \', \'"+baseUrl+"\');"){
                }
            }
        }
    }

}
