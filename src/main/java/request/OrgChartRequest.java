/*
 * Carries the fields for several unrelated b2 calls in one mutable bean: a caller sets only the
 * fields its call uses, and Gson reads the fields themselves, not the accessors, when building the
 * body. Every field is a String or a boxed number or flag, so an unset one stays null and drops
 * out, while the transient entry point never enters the JSON.
 */
package request;

/**
 * Request body shared by the b2 calls that post a small JSON object: token refresh, org chart,
 * like, favourite and listing pages. Gson leaves out the fields that stay null.
 */
public class OrgChartRequest {
    /**
     * Under Gson's default naming the keys are the field names, so these snake_case names are the
     * keys sent; renaming a field renames its key.
     */
    private String client_id;
    private String client_secret;
    private String grant_type;
    private String id;
    private String type;
    private String action;
    private String provider;
    private String peopleId;
    /**
     * Boolean rather than boolean: a primitive defaults to false and would always be written,
     * while null keeps the flag out of a call that never set it.
     */
    private Boolean includeChildren;
    private Boolean includeParent;
    private Boolean includeGrandparent;
    /**
     * Boxed for the same reason; only null drops out, so setting size to 0 still sends 0.
     */
    private Integer size;
    private Integer nextPageToken;

    /**
     * The getter names follow the field names, but renaming a getter alone leaves the JSON
     * unchanged, since Gson serializes fields.
     */
    public String getClient_id() { return client_id; }
    public void setClient_id(String client_id) { this.client_id = client_id; }
    public String getClient_secret() { return client_secret; }
    public void setClient_secret(String client_secret) { this.client_secret = client_secret; }
    public String getGrant_type() { return grant_type; }
    public void setGrant_type(String grant_type) { this.grant_type = grant_type; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAction() { return action; }
    public void setAction(String action) { this.action = action; }
    public String getProvider() { return provider; }
    public void setProvider(String provider) { this.provider = provider; }
    public String getPeopleId() { return peopleId; }
    public void setPeopleId(String peopleId) { this.peopleId = peopleId; }
    public Boolean getIncludeChildren() { return includeChildren; }
    public void setIncludeChildren(Boolean includeChildren) { this.includeChildren = includeChildren; }
    public Boolean getIncludeParent() { return includeParent; }
    public void setIncludeParent(Boolean includeParent) { this.includeParent = includeParent; }
    public Boolean getIncludeGrandparent() { return includeGrandparent; }
    public void setIncludeGrandparent(Boolean includeGrandparent) { this.includeGrandparent = includeGrandparent; }
    public Integer getSize() { return size; }
    public void setSize(Integer size) { this.size = size; }
    public Integer getNextPageToken() { return nextPageToken; }
    public void setNextPageToken(Integer nextPageToken) { this.nextPageToken = nextPageToken; }
    // Feed pages and feed search (FeedRepository): the search text, its offset, the site whose feed
    // is asked for, and where the feed is shown (not sent).
    private String q;
    private Integer offset;
    private String siteId;
    /**
     * Gson skips transient fields by default, so this rides along on the object for the repository
     * to read while staying out of the body.
     */
    private transient app.dialogs.FeedEntryPoint feedComingFrom;

    public String getQ() { return q; }
    public void setQ(String q) { this.q = q; }
    public Integer getOffset() { return offset; }
    public void setOffset(Integer offset) { this.offset = offset; }
    public String getSiteId() { return siteId; }
    public void setSiteId(String siteId) { this.siteId = siteId; }
    public app.dialogs.FeedEntryPoint getFeedComingFrom() { return feedComingFrom; }
    public void setFeedComingFrom(app.dialogs.FeedEntryPoint feedComingFrom) { this.feedComingFrom = feedComingFrom; }
    // The device's messaging token as b2 registers it (TaskDataRepository).
    private String token;
    private String bundleId;
    private String appVersion;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getBundleId() { return bundleId; }
    public void setBundleId(String bundleId) { this.bundleId = bundleId; }
    public String getAppVersion() { return appVersion; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
}
