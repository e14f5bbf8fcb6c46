package app.dialogs;

/** Where a backend type 2 feed is shown: the home feed, a content's comments or a site's feed. */
public enum FeedEntryPoint {
    HOME,
    CONTENT,
    SITE
}
