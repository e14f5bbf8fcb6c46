package com.oblalin.aurora.sfcore.utils;

/** Expandable HTML text (drawn by app.feed.ExpandableTextHelper); its screens receive link taps. */
public final class ExpandCollapseTextView {

    public interface LinksClickInterface {
        void clickedLink(String link, int position);
    }
}
