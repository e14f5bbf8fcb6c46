/*
 * Shows a list whose rows come from MustReadViewModel. onCreateView builds the list and its
 * adapter. onViewCreated then observes the model's loaded and error data, subscribes to the app
 * bus, and only after that calls load. onDestroyView ends the bus subscription. Each load replaces
 * every row, while a bus event changes a single row in place, so the adapter's items list is state
 * that both paths write to.
 */
package com.oblalin.aurora.sfcore.mustread.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.callbacks2.DispatchLambda
import app.feed.FeedDialogs
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.commons.base.BaseCommonFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.home.fragment.HomeFragment
import com.simpplr.cb.softbanksbgi.R
import events.MustReadEvent
import events.ReadUnreadEvent
import hp.RxBus
import io.reactivex.disposables.Disposable
import mapper.ResponseMapper
import mustreadui.MustReadViewModel

/**
 * The contents the user must read (MustReadViewModel), a tap opening one; a content marked read on its
 * page shows read, and one marked unread (ReadUnreadEvent, DispatchLambda 19) shows again as unread.
 */
open class MustReadFragment : BaseCommonFragment() {
    /** A must-read content and whether the user has read it. */
    class MustReadItem(val contentId: String?, val title: String?, var hasRead: Boolean = false, val type: String? = null, val siteId: String? = null)

    /** One row per content: its title, with a dot while unread; a tap opens the content. */
    class MustReadAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Public and mutable: the fragment clears and refills it directly, then tells the adapter
         * to redraw.
         */
        val items = ArrayList<MustReadItem?>()

        /**
         * Each row uses the platform's one-line layout, whose root is a TextView; onBindViewHolder
         * relies on that when it casts.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null entry shows an empty title. Only hasRead == false adds the bullet, so a null
            // item never gets one.
            val item = items[position]
            (holder.itemView as TextView).text = if (item?.hasRead == false) "\u2022 ${item.title.orEmpty()}" else item?.title.orEmpty()
            // The listener is set again on each bind, so a recycled row opens the item it now
            // shows; tapping a null entry does nothing.
            holder.itemView.setOnClickListener { item?.let { HomeFragment.openContent(holder.itemView.context, it.type, it.contentId, it.siteId, it.title) } }
        }

        override fun getItemCount() = items.size
    }

    /** The list view and the adapter it shows. */
    class Binding(val recyclerView: RecyclerView) {
        /**
         * The setter also attaches the adapter to the list view, so assigning it is enough to show
         * it.
         */
        var adapter: MustReadAdapter? = null
            set(value) { field = value; recyclerView.adapter = value }
    }

    lateinit var binding: Binding
    val viewModel: MustReadViewModel by lazy { ViewModelProvider(this, RepositoryViewModelFactory("mustReadRepository", 0))[MustReadViewModel::class.java] }
    /**
     * Kept so onDestroyView can end the bus subscription; each call to onViewCreated replaces it.
     */
    private var readEvents: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_simple_list, container, false)
        binding = Binding(root.findViewById(R.id.recyclerView))
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.adapter = MustReadAdapter()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // view registers it again.
        viewModel.loaded.observe(viewLifecycleOwner) {
            // Rebuilds every row. The id falls back from contentId to id, and hasRead is true only
            // when the model says true, so null counts as unread.
            binding.adapter?.items?.apply { clear(); viewModel.items.forEach { add(MustReadItem(it.contentId ?: it.id, it.title, it.hasRead == true, it.type, it.siteId)) } }
            binding.adapter?.notifyDataSetChanged()
        }
        // A null error is ignored; otherwise the error is mapped and shown in a connection dialog.
        viewModel.error.observe(viewLifecycleOwner) { it?.let { e -> FeedDialogs.getInstance().showConnectionErrorDialog(requireContext(), ResponseMapper.mapError(e)) } }
        readEvents = RxBus.getBus().toObservable().subscribe { event ->
            if (event is ReadUnreadEvent) DispatchLambda(this, 19).invoke(event)
            // Only a read event changes anything, and it marks just the first row with that
            // contentId; the whole list is redrawn even when no row matched.
            if (event is MustReadEvent && event.isRead) {
                binding.adapter?.items?.firstOrNull { it?.contentId == event.contentId }?.hasRead = true
                binding.adapter?.notifyDataSetChanged()
            }
        }
        // Runs each time the view is created, so coming back to the screen reloads the list.
        viewModel.load()
    }

    override fun onDestroyView() {
        // Disposed before super, so no later bus event touches the adapter of a destroyed view.
        readEvents?.dispose()
        super.onDestroyView()
    }

    companion object {
        fun newInstance() = MustReadFragment()
    }
}
