/*
 * Shows one onboarding page. The view is inflated from onboarding_fragment_new, and onViewCreated
 * then fills the title, description, tinted background and image from the argument bundle that
 * OnboardingViewPagerAdapter builds, so the keys read here must match the keys put there.
 */
package com.oblalin.aurora

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.click.DispatchClickListener

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.utils.BaseFragment

import kotlinx.android.synthetic.main.onboarding_fragment_new.*

import session.SessionManager
import utils.ListUtils

class OnboardingFragment : BaseFragment() {

    var selectedIndex = DEFAULT_INDEX

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater,
                              mContainer: ViewGroup?,
                              mSavedInstanceBundle: Bundle?): View {
        return inflater.inflate(R.layout.onboarding_fragment_new, mContainer, false)
    }

    override fun onViewCreated(view: View, mSavedInstanceBundle: Bundle?) {
        // With no arguments set, nothing is bound and the views keep their layout defaults. A
        // missing int key reads as 0 and a missing string as null.
        arguments?.apply {
            val title = getString("title")
            val subtitle = getString("subtitle")
            val drawableId = getInt("drawableID")
            val backgroundId = getInt("backgroundId")
            val appName = resources.getString(R.string.app_name)

            // A null title becomes an empty string before the placeholder check. For example,
            // "Welcome to %s" with app_name "Demo" becomes "Welcome to Demo".
            var Title = ""
            title?.let { Title = it }
            // Titles may carry a %s placeholder for the app name
            tvOnboardingTitle.text = if (Title.contains("%s")) String.format(Title, appName) else Title
            tvOnboardingDescription.text = subtitle
            ivbg.setBackgroundResource(backgroundId)
            ListUtils.applyTint(ivbg, SessionManager.getBrandColor())
            ivOnboarding.setImageResource(drawableId)

            tvOnboardingTitle.setOnClickListener(DispatchClickListener(this@OnboardingFragment, 3))
        }

        super.onViewCreated(view, mSavedInstanceBundle)
    }
}
