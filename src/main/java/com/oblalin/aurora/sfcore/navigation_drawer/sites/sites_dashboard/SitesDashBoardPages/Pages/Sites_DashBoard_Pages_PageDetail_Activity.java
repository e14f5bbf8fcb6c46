package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SitesDashBoardPages.Pages;

/** The pages of one site category (backend type 1). */
public class Sites_DashBoard_Pages_PageDetail_Activity extends PageListFragment<adapters.PagesAdapter> {
}
