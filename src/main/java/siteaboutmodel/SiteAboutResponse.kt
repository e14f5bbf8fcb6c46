package siteaboutmodel

import com.oblalin.aurora.zeus.model.ZeusModelBase

/** Reply of the site about call (b2). */
class SiteAboutResponse : ZeusModelBase()
