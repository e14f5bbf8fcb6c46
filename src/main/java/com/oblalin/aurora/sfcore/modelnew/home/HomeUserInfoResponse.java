/*
 * Extends NetworkResponse with four result slots and four flags, one of each per profile call.
 * Whoever builds an instance fills the slot for its call and sets the matching flag, and the
 * receiver reads the flags to choose a getter. There are no Gson annotations, so instances are
 * built by code rather than parsed. Nothing here keeps the flags exclusive: several can be true or
 * none.
 */
package com.oblalin.aurora.sfcore.modelnew.home;

import app.listing.ContentListingResponse;
import app.endorsement.UserEndorsementResponse;
import app.orgchart.OrgChartResponse;
import app.profile.UserInfoWrapper;
import com.oblalin.aurora.sfcore.network.NetworkResponse;

/**
 * One part of a person's profile page (b1) as the user info loader delivers it: the profile, the
 * org chart, the endorsements or the published contents; the flags say which call it answers.
 */
public class HomeUserInfoResponse extends NetworkResponse<Object> {
    /**
     * Starts null, like the other three results, and stays null unless its setter is called.
     */
    private UserInfoWrapper userInfoResult;
    private OrgChartResponse orgChartResult;
    private UserEndorsementResponse userEndrosementResult;
    private ContentListingResponse contentResult;
    /**
     * Flags default to false, so a receiver that checks them in turn gets no match when none was
     * set.
     */
    private boolean forGetUserApi;
    private boolean orgCharApi;
    private boolean endorsementApi;
    private boolean publishContentApi;

    public UserInfoWrapper getUserInfoResult() { return userInfoResult; }
    public void setUserInfoResult(UserInfoWrapper userInfoResult) { this.userInfoResult = userInfoResult; }
    public OrgChartResponse getOrgChartResult() { return orgChartResult; }
    public void setOrgChartResult(OrgChartResponse orgChartResult) { this.orgChartResult = orgChartResult; }
    public UserEndorsementResponse getUserEndrosementResult() { return userEndrosementResult; }
    public void setUserEndrosementResult(UserEndorsementResponse result) { this.userEndrosementResult = result; }
    public ContentListingResponse getContentResult() { return contentResult; }
    public void setContentResult(ContentListingResponse contentResult) { this.contentResult = contentResult; }
    /**
     * True when this instance answers the user info call, in which case getUserInfoResult is the
     * slot to read.
     */
    public boolean isForGetUserApi() { return forGetUserApi; }
    public void setForGetUserApi(boolean value) { this.forGetUserApi = value; }
    public boolean isOrgCharApi() { return orgCharApi; }
    public void setOrgCharApi(boolean value) { this.orgCharApi = value; }
    public boolean isEndorsementApi() { return endorsementApi; }
    public void setEndorsementApi(boolean value) { this.endorsementApi = value; }
    public boolean isPublishContentApi() { return publishContentApi; }
    public void setPublishContentApi(boolean value) { this.publishContentApi = value; }
}
