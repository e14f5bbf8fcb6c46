/*
 * Turns a list of OnboardingScreen models into pager pages. Each getItem call builds a new
 * OnboardingFragment whose arguments carry that model's title, subtitle, image and background
 * under the keys the fragment reads back.
 */
package com.oblalin.aurora

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import onboarding.OnboardingScreen

class OnboardingViewPagerAdapter(fragmentManager: FragmentManager,
                                 mContext: Context,
                                 val onboardingScreenList: ArrayList<OnboardingScreen>) : FragmentStatePagerAdapter(fragmentManager, 0) {
    override fun getItem(position: Int): Fragment {
        val onboardingModel: OnboardingScreen = onboardingScreenList[position]
        val bundle = Bundle().apply {
            putString("title", onboardingModel.title)
            putInt("drawableID", onboardingModel.drawableId)
            putString("subtitle", onboardingModel.subtitle)
            putInt("backgroundId", onboardingModel.backgroundId)
        }
        return OnboardingFragment().apply {
            arguments = bundle
        }
    }

    /**
     * The page count is fixed at five, so the list passed in must hold at least five screens or
     * getItem throws IndexOutOfBoundsException.
     */
    override fun getCount(): Int {
        return 5
    }

}
