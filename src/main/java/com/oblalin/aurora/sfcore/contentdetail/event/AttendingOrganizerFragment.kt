/*
 * Inflates sf_attending_organizer, sets the title from "cardTitle" and wires the back control. It
 * then fills the list from the view model of the last EventDetailFragment in the same fragment
 * manager. Nothing is fetched here; the list follows the attendees or organizers LiveData for as
 * long as this view lives.
 */
package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.DispatchClickListener
import com.simpplr.cb.softbanksbgi.R

/**
 * An event's attendees and organizers (b1), by name, as the event screen beneath it holds them from the event's reply;
 * its back control closes it (DispatchClickListener 11).
 */
class AttendingOrganizerFragment : Fragment() {
    companion object {
        /** The attendees ([isAttending]) or organizers of event [pageId] of site [siteId], titled [cardTitle]. */
        @JvmStatic
        fun newInstance(pageId: String, siteId: String, cardTitle: String, isAttending: Boolean) = AttendingOrganizerFragment().apply {
            arguments = Bundle().apply {
                putString("pageId", pageId)
                putString("siteId", siteId)
                putString("cardTitle", cardTitle)
                putBoolean("isAttending", isAttending)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sf_attending_organizer, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.attendingOrganizerTitle).text = requireArguments().getString("cardTitle")
        view.findViewById<View>(R.id.attendingOrganizerBack).setOnClickListener(DispatchClickListener(this, 11))
        // Without an EventDetailFragment in the parent manager, the title and back control still
        // work but the list stays empty.
        val event = parentFragmentManager.fragments.filterIsInstance<EventDetailFragment>().lastOrNull() ?: return
        val list = view.findViewById<ListView>(R.id.attendingOrganizerList)
        // Each emission replaces the adapter, and null names are dropped, so three attendees with
        // one unnamed show two rows.
        val show = { names: List<String?> -> list.adapter = ArrayAdapter(view.context, android.R.layout.simple_list_item_1, names.filterNotNull()) }
        // "isAttending" decides which list to follow. Observing with viewLifecycleOwner stops the
        // updates when this view is destroyed.
        if (requireArguments().getBoolean("isAttending")) event.viewModel.attendees.observe(viewLifecycleOwner) { show(it.map { a -> a.name }) }
        else event.viewModel.organizers.observe(viewLifecycleOwner) { show(it.map { o -> o.name }) }
    }
}
