/*
 * Lists a person's expertise, each with a button that endorses it or withdraws the endorsement.
 * The secondary constructor stores the names, ids and endorsed flags in the arguments, which stay
 * the source of truth. showEndorsed labels each button from its flag, endorse sends the request
 * for one index, and onEndorsed flips that flag on success and writes it back. Only one request
 * runs at a time: pending holds its index, and every button stays disabled until the answer comes.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import app.actions.ActionResponse
import app.dispatch.DispatchingCallback
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.simpplr.cb.softbanksbgi.R
import profileviewmodel.EndorsementViewModel
import request.RequestPair
import java.util.WeakHashMap

/**
 * A person's expertise (b1); its back control closes it (DispatchClickListener 17). Each expertise can be endorsed,
 * or its endorsement withdrawn, through the endorsement view model (ExpertiseDataServer endorse / unendorse).
 */
open class ProfileExpertiseFragment() : Fragment() {
    /** For the person [userId] (b1 user id, b2 people id), listing [endorsements]. */
    constructor(userId: String, endorsements: List<ExpertiseItem>) : this() {
        // items lives only in memory, so a fragment recreated from its arguments has it null and
        // updates only the bundle.
        items = endorsements
        arguments = Bundle().apply {
            putString("userId", userId)
            // The three arrays are parallel, with index i of each describing the same expertise. A
            // null name or id is stored as an empty string.
            putStringArray("expertise", endorsements.map { it.name.orEmpty() }.toTypedArray())
            putStringArray("expertiseIds", endorsements.map { it.id.orEmpty() }.toTypedArray())
            putBooleanArray("endorsed", endorsements.map { it.isEndorsed }.toBooleanArray())
        }
    }

    /** The profile's own items: an endorsement made here is set on them too, so the list reopens as left. */
    private var items: List<ExpertiseItem>? = null
    private var endorsement: EndorsementViewModel? = null
    private var results: LiveData<Any?>? = null
    /**
     * Indexed like the arrays, and cleared on each onCreateView so a new view never keeps the old
     * buttons.
     */
    private val buttons = mutableListOf<TextView>()
    /** The expertise whose endorsement is on its way. */
    private var pending = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        buttons.clear()
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // A clickable root consumes touches, so taps on blank space do not reach views beneath
            // it.
            isClickable = true
            setPadding(48, 48, 48, 48)
            setBackgroundColor(android.graphics.Color.WHITE)
            args.getStringArray("expertise").orEmpty().forEachIndexed { i, name ->
                addView(LinearLayout(context).apply {
                    addView(TextView(context).apply { text = name }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                    addView(TextView(context).apply {
                        setPadding(24, 24, 24, 24)
                        setOnClickListener { endorse(i) }
                        buttons.add(this)
                    })
                })
                // This runs after the row is added, so buttons[i] already exists.
                showEndorsed(i)
            }
        }
    }

    private fun showEndorsed(i: Int) {
        buttons[i].setText(if (requireArguments().getBooleanArray("endorsed")!![i]) R.string.m5_unendorse else R.string.m5_endorse)
        // Any request in flight disables every button, not only the one tapped.
        buttons[i].isEnabled = pending < 0
    }

    /** Endorses expertise [i], or withdraws the endorsement when it is endorsed already. */
    private fun endorse(i: Int) {
        val args = requireArguments()
        if (pending >= 0) return
        // The view model and its switchMap chain are built on the first tap only, then reused.
        val viewModel = endorsement ?: ViewModelProvider(this, RepositoryViewModelFactory("endorsementlikeUnlikeViewModel", 0)).get(EndorsementViewModel::class.java).also {
            endorsement = it
            val dispatch = DispatchingCallback(it, 18)
            results = it.loadListInput.switchMap { request -> dispatch.apply(request) as LiveData<Any?> }
        }
        // The chain is observed only while it has no observer, so repeated taps add none. After
        // the view is recreated, the old observer is gone with its lifecycle and a new one is
        // attached.
        results?.takeUnless { it.hasObservers() }?.observe(viewLifecycleOwner) { result -> onEndorsed(result) }
        pending = i
        buttons.indices.forEach(::showEndorsed)
        viewModel.loadListInput.value = RequestPair().apply {
            // For example, a flag of true at index i sends "unendorse" for that expertise's id.
            url = if (args.getBooleanArray("endorsed")!![i]) "unendorse" else "endorse"
            params = WeakHashMap(mapOf("peopleId" to args.getString("userId"), "expertiseId" to args.getStringArray("expertiseIds")!![i]))
        }
    }

    private fun onEndorsed(result: Any?) {
        // A value that arrives with nothing pending is ignored, as when a new observer is handed
        // the last result again.
        val i = pending.takeIf { it >= 0 } ?: return
        pending = -1
        val endorsed = requireArguments().getBooleanArray("endorsed")!!
        // Only a "success" status flips the flag. Any other answer, null included, shows a toast
        // and keeps the flag.
        if ((result as? ActionResponse)?.status == "success") {
            endorsed[i] = !endorsed[i]
            // The flags are written back so the next showEndorsed and the next request both read
            // the new state.
            requireArguments().putBooleanArray("endorsed", endorsed)
            items?.getOrNull(i)?.isEndorsed = endorsed[i]
        } else {
            Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_SHORT).show()
        }
        // Every button is re-enabled now that pending is -1.
        buttons.indices.forEach(::showEndorsed)
    }
}
