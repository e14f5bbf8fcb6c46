package sitepages;

/** A site category's page listing as backend type 2 sends it. */
public class SitePageListResponse extends pages.PageListResponse<SitePageItem> {
}
