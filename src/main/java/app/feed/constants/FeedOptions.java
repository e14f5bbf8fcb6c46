/*
 * Holds fixed label lists for feed filtering: the filter headings for pages, events and albums,
 * the post types, date-range presets and time orders. Each is a shared, mutable static ArrayList,
 * so a change made by one caller is seen by all.
 */
package app.feed.constants;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class FeedOptions {

    static {
        CollectionsKt.arrayListOf("Pages", "Events", "Albums");
    }

    /**
     * Each per-kind list opens with the same three kind labels, then adds the fields that kind can
     * be filtered on.
     */
    public static final ArrayList<String> pageFilters = CollectionsKt.arrayListOf("Pages", "Events", "Albums", "Page type", "Page category", "Author", "Published");
    public static final ArrayList<String> eventFilters = CollectionsKt.arrayListOf("Pages", "Events", "Albums", "Event date", "Author", "Published");
    public static final ArrayList<String> albumFilters = CollectionsKt.arrayListOf("Pages", "Events", "Albums", "Author", "Published");
    public static final ArrayList<String> postTypes = CollectionsKt.arrayListOf("All types", "News", "Knowledge");
    public static final ArrayList<String> datePresets = CollectionsKt.arrayListOf("Anytime", "Past 24 hours", "Past week", "Past month", "Past year");
    public static final ArrayList<String> timeOrders = CollectionsKt.arrayListOf("Future", "Past");
}
