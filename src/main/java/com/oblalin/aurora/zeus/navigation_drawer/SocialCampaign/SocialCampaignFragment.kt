package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

import com.oblalin.aurora.zeus.utils.BaseFragment

/** The side menu's social campaigns (b2). */
class SocialCampaignFragment : BaseFragment()
