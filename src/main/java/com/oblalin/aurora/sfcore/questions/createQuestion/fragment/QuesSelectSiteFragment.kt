/*
 * Builds a search box over a single-choice list in code. Each text change restarts a delayed
 * member-site search, and its result refills both `sites` and the adapter's titles in the same
 * order, so a tapped row position maps straight to its site. The pick then goes either to the
 * recognition activity's view model and feed callback, or back to the parent fragment manager as a
 * result.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import app.api.ApiClient
import app.settings.SettingsStore
import com.oblalin.aurora.commons.database.zeus.tables.Latest
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.oblalin.aurora.sfcore.network.IRestApiService
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The site picker of a question or a recognition shared in a site feed: the sites matching the typed
 * term (SiteDataServer search). A pick in the recognition flow sets the hub's site and ends the feed
 * choice; otherwise it is handed on as the fragment result "site_selected" (siteId, sitename).
 */
class QuesSelectSiteFragment : BaseFragment() {
    /**
     * Same order as the adapter's titles; the item click indexes it by row position.
     */
    private val sites = ArrayList<Latest>()
    private var adapter: ArrayAdapter<String>? = null
    /**
     * The pending search; every new term cancels it before starting another.
     */
    private var searchJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val search = EditText(ctx).apply { hint = getString(android.R.string.search_go); setSingleLine() }
        adapter = ArrayAdapter(ctx, android.R.layout.simple_list_item_single_choice, ArrayList<String>())
        val list = ListView(ctx).apply {
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = this@QuesSelectSiteFragment.adapter
            setOnItemClickListener { _, _, position, _ -> onSitePicked(sites[position]) }
        }
        search.doAfterTextChanged { load(it?.toString().orEmpty()) }
        // Searches with an empty term before anything is typed.
        load("")
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(search)
            addView(list, LinearLayout.LayoutParams(-1, -1))
        }
    }

    private fun load(term: String) {
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            // Debounce: typing "a", "ab", "abc" quickly cancels the first two jobs during their
            // wait, so only "abc" is sent.
            delay(300)
            // Request body: the term, at most 50 results, filtered to member sites.
            val data = JSONObject().put("term", term).put("size", 50).put("filter", "member").toString()
            // An exception or a missing body, result or list returns early, leaving the previous
            // rows and sites as they were.
            val found = runCatching { service().searchSites(data)?.body()?.result?.listOfItems }.getOrNull() ?: return@launch
            sites.clear()
            sites.addAll(found)
            // A site without a title shows as an empty row but keeps its position.
            adapter?.run { clear(); addAll(found.map { it.title.orEmpty() }) }
        }
    }

    /**
     * Builds a new Retrofit client on each call, against the configured base URL, with Gson
     * conversion.
     */
    private fun service(): IRestApiService = Retrofit.Builder().baseUrl(SettingsStore.getBaseUrl())
        .client(ApiClient.createClient()).addConverterFactory(GsonConverterFactory.create()).build()
        .create(IRestApiService::class.java)

    private fun onSitePicked(site: Latest) {
        // A missing argument counts as false and takes the fragment-result path.
        if (arguments?.getBoolean("isRecognitionFlow") == true) {
            (activity as? GiveRecognitionAwardActivity)?.hubViewModel?.apply {
                chattergroupSiteId = site.siteId
                postId = site.title
            }
            (activity as? IFeedSelectionTypeCallback)?.onClickOnDone(FeedType("site", site.title))
        } else {
            // Received by a listener registered on the parent fragment manager under
            // "site_selected".
            parentFragmentManager.setFragmentResult("site_selected", bundleOf("siteId" to site.siteId, "sitename" to site.title))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(siteId: String?, sitename: String?, isRecognitionFlow: Boolean) = QuesSelectSiteFragment().apply {
            // Arguments that onSitePicked reads back.
            arguments = bundleOf("siteId" to siteId, "sitename" to sitename, "isRecognitionFlow" to isRecognitionFlow)
        }
    }
}
