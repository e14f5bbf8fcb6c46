package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.SitesDashBoardPages.Pages;

import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardPages.Pages.PageListFragment;

/** The pages of one site category (backend type 2). */
public class Sites_DashBoard_Pages_PageDetail_Activity extends PageListFragment<zeusadapters.SitePagesAdapter> {
}
