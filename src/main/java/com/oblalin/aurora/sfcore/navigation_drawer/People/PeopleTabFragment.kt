/*
 * Each search result replaces the contents of rows, the list that the adapter shares, and is then
 * shown with notifyDataSetChanged. Each keystroke starts a search that first waits 300 ms. Opening
 * the view or refeshScreen starts one with no wait. Starting a search cancels the pending one, so
 * only the last one updates the list. The search key goes around through the RxBus: it posts
 * PeopleRefreshEvent, and the subscription made in onCreateView passes the event to
 * DispatchLambda. That subscription is disposed when the view goes away.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PeopleNotificationAdapter
import app.callbacks2.DispatchLambda
import app.feed.FeedDialogs
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.database.core.tables.PeopleTabModel
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.simpplr.cb.softbanksbgi.R
import events.PeopleRefreshEvent
import home.feed.AppDataRepository
import hp.RxBus
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mapper.ResponseMapper

/**
 * The people directory with its search box: a count header ("peopleCount") and a row per person found
 * ("peopleList") in PeopleNotificationAdapter, this fragment handling a row's tap (the person's profile); the
 * keyboard's search key hides the keyboard (PeopleRefreshEvent, DispatchLambda 21).
 */
open class PeopleTabFragment : BaseCommonFragment() {
    var searchLayout: View? = null
    lateinit var searchInputBox: EditText
    /** The adapter's rows: the count header first, then the people found. */
    val rows = ArrayList<PeopleTabModel>()
    private val repository by lazy { AppDataRepository() }
    /**
     * This is the search in flight or waiting. It is kept so that a newer search can cancel it.
     */
    private var searchJob: Job? = null
    private var refreshEvents: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_people_tab, container, false)
        searchLayout = root.findViewById(R.id.searchLayout)
        searchInputBox = root.findViewById(R.id.searchInputBox)
        searchInputBox.setHint(R.string.people_search_hint)
        root.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            // When this object is the zeus subclass, the adapter receives it as that type, so that
            // subclass's adapter constructor is used.
            val zeus = this@PeopleTabFragment as? com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
            adapter = zeus?.let { PeopleNotificationAdapter(it, inflater.context, rows) } ?: PeopleNotificationAdapter(this@PeopleTabFragment, inflater.context, rows)
        }
        searchInputBox.doAfterTextChanged { search(it?.toString().orEmpty(), 300) }
        searchInputBox.setOnEditorActionListener { _, _, _ -> RxBus.getBus().subject.onNext(PeopleRefreshEvent(true)); true }
        refreshEvents = RxBus.getBus().toObservable().ofType(PeopleRefreshEvent::class.java).subscribe { DispatchLambda(this, 21).invoke(it) }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load runs at once, with the current box text, which is empty for all people.
        search(searchInputBox.text.toString(), 0)
    }

    override fun onDestroyView() {
        refreshEvents?.dispose()
        super.onDestroyView()
    }

    override fun refeshScreen() = search(searchInputBox.text.toString(), 0)

    /** Lists the people whose name has [term] (all for ""), after [wait] ms so that typing asks once. */
    fun search(term: String, wait: Long) {
        // Typing "a" and then "an" within 300 ms cancels the first job during its delay, so only
        // one request is sent.
        searchJob?.cancel()
        // This runs in the view's lifecycle scope, so a search still in flight ends when the view
        // is destroyed.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            delay(wait)
            val data = JsonObject().apply { addProperty("term", term.trim()); addProperty("size", 50) }.toString()
            // runCatching also catches the coroutine's cancellation, which is why onFailure throws
            // it again instead of showing an error dialog.
            val found = runCatching {
                val response = withContext(Dispatchers.IO) { repository.restService.getPeopleDirectory(data) }
                // A failed response becomes the error mapped from it; a missing response becomes a
                // generic Throwable.
                if (response?.isSuccessful != true) throw response?.let { ResponseMapper.errorFromResponse(it) } ?: Throwable("Genric")
                response.body()?.result
            }
            found.onSuccess { page ->
                rows.clear()
                // The header shows totalRecords, which can be more than the at most 50 rows that
                // are listed.
                rows.add(PeopleTabModel().apply { type = "peopleCount"; count = page?.totalRecords ?: 0 })
                page?.listOfItems.orEmpty().forEach { rows.add(it.apply { type = "peopleList" }) }
                view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.notifyDataSetChanged()
            }.onFailure { if (it is CancellationException) throw it; FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), ResponseMapper.mapError(it)) }
        }
    }

    /** A person's row was tapped: their profile opens. */
    fun onPersonClick(position: Int) {
        // The position is an index into rows, where 0 is the count header; a position outside the
        // list passes a null id.
        HomeFragment.openProfile(requireContext(), rows.getOrNull(position)?.id)
    }
}
