/*
 * Builds a search box, a web view for results and an error view, then starts the token fetch on
 * the IO dispatcher. When the token state delivers a token, it is stored, the error view is hidden
 * and CoveoSearchHandler kind 0 gets the "searchString" argument. Pressing the search key in the
 * box calls applyQuery directly. applyQuery needs the stored token: it builds the results URL,
 * downloads the HTML off the main thread and loads it into the web view. The failure state and a
 * failed download both show the error view.
 */
package com.oblalin.aurora.sfcore.coveo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.x0_2
import app.search.CoveoSearchHandler
import app.search2.SearchViewModel
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import theme.ThemeUtils

/**
 * The enterprise search screen (b1); its view model comes through x0_2 kind 19. It fetches the search
 * token first; the query of the "searchString" argument then runs once, and each search typed after it.
 */
class CoveoSearchFragment : BaseFragment() {
    val viewModel by lazy { x0_2(this, 19).invoke() as SearchViewModel }
    var isQueryApplied = false
    var coveoToken: String? = null
    lateinit var searchInput: EditText
    lateinit var webView: WebView
    lateinit var errorView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.m6_coveo_search, container, false)
        searchInput = root.findViewById(R.id.searchInput)
        webView = root.findViewById(R.id.coveoWebView)
        errorView = root.findViewById(R.id.errorView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every focus change, gained or lost, calls this handler with null.
        val focusHandler = CoveoSearchHandler(this, 1)
        searchInput.setOnFocusChangeListener { _, _ -> focusHandler(null) }
        searchInput.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) applyQuery(v.text.toString())
            // Returning true only for the search action consumes it; other actions keep their
            // default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        viewModel.tokenState.observe(viewLifecycleOwner) { token ->
            coveoToken = token ?: return@observe
            errorView.isVisible = false
            CoveoSearchHandler(this, 0).invoke(arguments?.getString("searchString"))
        }
        viewModel.failureState.observe(viewLifecycleOwner) { errorView.isVisible = it == true }
        lifecycleScope.launch(Dispatchers.IO) { SearchViewModel.fetchPage(viewModel, 2) }
    }

    /** Runs [text] as an enterprise search with the fetched token and shows the results page. */
    fun applyQuery(text: String?) {
        // Without a token the call returns at once, so a search made before the token arrives is
        // dropped.
        val token = coveoToken ?: return
        if (searchInput.text.toString() != text) searchInput.setText(text)
        // For example, the text "tax form" gives the base URL followed by
        // v1/search/coveo/search?q=tax%20form&access_token= and then the token.
        val url = Uri.parse(ThemeUtils.getBaseUrl()).buildUpon().appendEncodedPath("v1/search/coveo/search")
            .appendQueryParameter("q", text).appendQueryParameter("access_token", token).build().toString()
        viewLifecycleOwner.lifecycleScope.launch {
            val page = runCatching { withContext(Dispatchers.IO) { viewModel.repo.externalApiService.getCoveoHtml(url) } }.getOrNull()
            // A non-successful reply, a thrown error or a missing body all leave html null, and
            // that shows the error view.
            val html = page?.takeIf { it.isSuccessful }?.body()?.string()
            errorView.isVisible = html == null
            // The request URL serves as the base, so relative links in the page resolve against
            // the search endpoint.
            if (html != null) webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null)
        }
    }

    /** The search box took or lost focus: the keyboard shows while it has it. */
    fun handleFocusChange() {
        val imm = requireContext().getSystemService(android.view.inputmethod.InputMethodManager::class.java)
        if (searchInput.hasFocus()) imm.showSoftInput(searchInput, 0) else imm.hideSoftInputFromWindow(searchInput.windowToken, 0)
    }
}
