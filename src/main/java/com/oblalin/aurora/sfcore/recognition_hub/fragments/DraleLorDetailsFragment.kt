/*
 * Shows one award instance from the "delegateItem" argument through a data-bound details layout.
 * The host activity is taken as the listener in onAttach. The newInstance flags decide whether
 * Next shows and which flag it passes to onClickOfBtnNextOfDetailScreen.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DraleLorAwardDetailsLayoutBinding
import app.binding.DraleLorAwardDetailsLayoutBindingImpl
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R

/**
 * The details of a hub award instance ("delegateItem"). In the give-award flow ("giveAwardFlow")
 * Next moves the host's flow on, to personalizing when "personalizeAwardFlow" is set.
 */
class DraleLorDetailsFragment : BaseFragment() {
    lateinit var binding: DraleLorAwardDetailsLayoutBinding
    /**
     * Null when the host does not implement the interface; Next then does nothing.
     */
    var awardListener: IGiveDraleLorAwardListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        awardListener = context as? IGiveDraleLorAwardListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DraleLorAwardDetailsLayoutBindingImpl(null, inflater.inflate(R.layout.recognition_hub_award_details_layout, container, false))
        val args = arguments ?: Bundle()
        // API 33 and above use the typed getParcelable; older versions use the deprecated call.
        binding.item = if (Build.VERSION.SDK_INT >= 33) args.getParcelable("delegateItem", DelegateItem::class.java)
        else @Suppress("DEPRECATION") args.getParcelable("delegateItem")
        // Read once when the view is made; a missing key gives false.
        val personalize = args.getBoolean("personalizeAwardFlow")
        // Next is hidden unless giveAwardFlow is true, so outside that flow the listener is never
        // called from here.
        binding.nextButton.visibility = if (args.getBoolean("giveAwardFlow")) View.VISIBLE else View.GONE
        binding.nextButton.setOnClickListener { awardListener?.onClickOfBtnNextOfDetailScreen(personalize) }
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(item: DelegateItem?, giveAwardFlow: Boolean, personalizeAwardFlow: Boolean) = DraleLorDetailsFragment().apply {
            arguments = Bundle().apply {
                // These keys must match those read in onCreateView.
                putParcelable("delegateItem", item)
                putBoolean("giveAwardFlow", giveAwardFlow)
                putBoolean("personalizeAwardFlow", personalizeAwardFlow)
            }
        }
    }
}
