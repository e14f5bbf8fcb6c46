/*
 * Lists the people who voted for one nominee, each with their message. The nominee comes from the
 * "nomineeItem" extra and the nomination instance from "nominationInstanceId". Both are sent to
 * GiveAwardViewModel.fetchVoters, and each nominationVoters emission replaces the list the adapter
 * reads from.
 */
package com.oblalin.aurora.sfcore.recognition_hub.activity

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseToolbarLayoutBindingImpl
import app.dralelor.ui.FragmentClickListener
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.NetworkActivity
import com.simpplr.cb.softbanksbgi.R
import viewmodel.GiveAwardViewModel

/** Who nominated a nominee ("nomineeItem") in a nomination instance ("nominationInstanceId"), with their messages. */
class NominationVotersActivity : NetworkActivity() {
    val actionHandler = ActionHandler()
    /**
     * Replaced whole on each emission; the adapter reads rows from it by position.
     */
    private var voters: List<DelegateItem> = emptyList()

    inner class ActionHandler {
        // Going through the back dispatcher lets any registered back callbacks run before the
        // screen closes.
        fun perform() = onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nomination_voters)
        // API 33 and above use the typed getParcelableExtra; older versions use the deprecated
        // call.
        val nominee = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("nomineeItem", PeopleItem::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra("nomineeItem")
        val toolbar = BaseToolbarLayoutBindingImpl(null, findViewById(R.id.toolbar))
        toolbar.title = nominee?.name
        toolbar.backButton.setOnClickListener(FragmentClickListener(this, 0))

        val list = findViewById<RecyclerView>(R.id.votersList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Zero until the first voters arrive, so the list starts empty.
            override fun getItemCount() = voters.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            ) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // A missing author name or message shows as blank text rather than failing the
                // bind.
                holder.itemView.findViewById<TextView>(android.R.id.text1).text = voters[position].author?.name ?: ""
                holder.itemView.findViewById<TextView>(android.R.id.text2).text = voters[position].message ?: ""
            }
        }
        val viewModel = ViewModelProvider(this, viewModelFactory)[GiveAwardViewModel::class.java]
        viewModel.nominationVoters.observe(this) {
            voters = it
            // Every row is redrawn because the whole list has been swapped.
            list.adapter?.notifyDataSetChanged()
        }
        // Missing ids are sent as empty strings; the fetch is still made.
        viewModel.fetchVoters(intent.getStringExtra("nominationInstanceId") ?: "", nominee?.peopleId ?: "")
    }
}
