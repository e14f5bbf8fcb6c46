package com.oblalin.aurora.zeus.navigation_drawer.SocialCampaign

/** Both backend types share campaigns through the one screen. */
typealias ShareCampaignActivity = com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
