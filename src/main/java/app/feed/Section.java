/*
 * Enumerates six feed sections, from HOME to REPLY.
 */
package app.feed;

public enum Section {
    HOME,
    CONTENT,
    SITE,
    SEARCH,
    FAVORITE,
    REPLY;
}
