package com.oblalin.aurora.sfcore.utils;

/** Expandable HTML text (drawn by app.feed.ExpandableTextHelper); its screens receive link taps. */
public final class ExpandCollapseTextView {

    public interface LinksClickInterface {
        void clickedLink(String link, int position);

        /** A tapped link whose target (person, topic or site) is known; screens that don't tell links apart ignore it. */
        default void clickedLink(String link, com.oblalin.aurora.commons.model.question.MentionAndTopicItem navigator) {
        }

        /** A tapped link to a person (employeeId), or, without a usable id, the link url itself. */
        default void onClickPeopleId(String employeeId, String url) {
        }
    }
}
