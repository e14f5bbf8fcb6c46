package com.oblalin.aurora.sfcore.home.model.ui_model;

import app.model.SiteDetails2;
import com.oblalin.aurora.commons.model.home.model.HomeBaseModel;

/** The site dashboard's site row (row 1): the site's details with its follow and membership state. */
public class HomeSiteResult implements HomeBaseModel {
    private SiteDetails2 siteResultData;

    public HomeSiteResult(SiteDetails2 siteResultData) { this.siteResultData = siteResultData; }

    public SiteDetails2 getSiteResultData() { return siteResultData; }
    public void setSiteResultData(SiteDetails2 siteResultData) { this.siteResultData = siteResultData; }

    @Override
    public boolean isDataAvailable() { return siteResultData != null; }

    @Override
    public int getTypeOfData() { return 1; }
}
