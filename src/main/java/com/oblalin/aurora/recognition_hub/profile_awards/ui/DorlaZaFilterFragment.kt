/*
 * Lists the "choices" argument, which is empty when missing, with a FilterChoiceAdapter in a
 * RecyclerView. Every pick or unpick is written as a string or null to companyValueSelection.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import viewmodel.ProfileAwardViewModel

/**
 * The profile awards filter by company values ("choices"): the one picked goes to the screen's shared view model
 * (companyValueSelection); reset clears it (DispatchClickListener 9).
 */
class DorlaZaFilterFragment : BaseFragment() {
    var filterAdapter: FilterChoiceAdapter? = null

    /**
     * Resolved from the activity on every pick, so all fragments of that activity share this one
     * ProfileAwardViewModel; it needs the fragment attached.
     */
    fun viewModel(): ProfileAwardViewModel = ViewModelProvider(requireActivity())[ProfileAwardViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = FilterChoiceAdapter(arguments?.getStringArrayList("choices").orEmpty()) { viewModel().companyValueSelection.value = it }
        // Exposed so other code can call clearSelection on the current adapter; each new view
        // replaces it.
        filterAdapter = adapter
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}
