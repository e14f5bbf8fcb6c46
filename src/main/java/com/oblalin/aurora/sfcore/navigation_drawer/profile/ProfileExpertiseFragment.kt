package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

/** A person's expertise (b1); its back control closes it (DispatchClickListener 17). */
open class ProfileExpertiseFragment() : Fragment() {
    /** For the person [userId] (b1 user id, b2 people id), listing [endorsements]. */
    constructor(userId: String, endorsements: List<ExpertiseItem>) : this() {
        arguments = Bundle().apply {
            putString("userId", userId)
            putStringArray("expertise", endorsements.mapNotNull { it.name }.toTypedArray())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            setBackgroundColor(android.graphics.Color.WHITE)
            text = arguments?.getStringArray("expertise").orEmpty().joinToString("\n")
        }
}
