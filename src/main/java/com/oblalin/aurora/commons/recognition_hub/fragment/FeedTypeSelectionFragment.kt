/*
 * Builds its view in code, with no layout file: a spinner over two feed types, home and site,
 * above a Done button. The callback is the host activity, taken on attach only if it implements
 * IFeedSelectionTypeCallback. Otherwise the callback stays null and choosing site does nothing.
 * The spinner is kept in the public feedTypeSelection field after the view is built.
 */
package com.oblalin.aurora.commons.recognition_hub.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.click.DispatchClickListener
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.recognition_hub.callback.IFeedSelectionTypeCallback
import com.simpplr.cb.softbanksbgi.R

/**
 * Where a recognition is shared: the home feed or a site feed (picking it opens the host's site picker);
 * Done hands the chosen type to the host (DispatchClickListener 5).
 */
class FeedTypeSelectionFragment : Fragment() {
    /**
     * Null until onAttach, and it stays null when the host does not implement the interface; calls
     * go through ?. so a missing host is ignored.
     */
    var feedSelectionCallback: IFeedSelectionTypeCallback? = null
    var feedTypeSelection: Spinner? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        feedSelectionCallback = context as? IFeedSelectionTypeCallback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        // Home comes first, so it is the spinner's initial selection.
        val types = listOf(FeedType("home", getString(R.string.navigation_home)), FeedType("site", getString(R.string.post_in_site_feed)))
        val spinner = Spinner(ctx)
        // ArrayAdapter would otherwise show FeedType.toString(); both overrides put the title into
        // the TextView instead, for the closed spinner and its drop-down alike.
        spinner.adapter = object : ArrayAdapter<FeedType>(ctx, android.R.layout.simple_spinner_item, types) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
                (super.getView(position, convertView, parent) as TextView).apply { text = types[position].title }
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) =
                (super.getDropDownView(position, convertView, parent) as TextView).apply { text = types[position].title }
        }.apply { setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item) }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only the site entry reacts. Picking home opens nothing, so the initial selection
                // of position 0 (home) does not open the site picker.
                if (types[position].type == "site") feedSelectionCallback?.openSiteSelectionScreen(types[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        feedTypeSelection = spinner
        val done = Button(ctx).apply {
            setText(R.string.common_done)
            setOnClickListener(DispatchClickListener(this@FeedTypeSelectionFragment, 5))
        }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(spinner)
            addView(done)
        }
    }
}
