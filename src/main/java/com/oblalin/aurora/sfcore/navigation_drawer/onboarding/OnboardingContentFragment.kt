package com.oblalin.aurora.sfcore.navigation_drawer.onboarding

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The onboarding content listing ("siteId"); [mixPanelOnBoardingEvent] names the screen for analytics. */
class OnboardingContentFragment : BaseFragment() {
    var mixPanelOnBoardingEvent: String? = null
}
