package sitepages;

/** One page of a site category (backend type 2). */
public class SitePageItem extends pages.PageItem {
}
