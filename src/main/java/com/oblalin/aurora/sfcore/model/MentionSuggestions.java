package com.oblalin.aurora.sfcore.model;

/**
 * Remembers the last people/site term and the last topic term that found no suggestions, so that
 * typing further on such a term starts no new search.
 */
public class MentionSuggestions {
    private String peopleOrSiteNoSuggestionsString;
    private String topicNoSuggestionString;

    public String getPeopleOrSiteNoSuggestionsString() { return peopleOrSiteNoSuggestionsString; }
    public void setPeopleOrSiteNoSuggestionsString(String value) { peopleOrSiteNoSuggestionsString = value; }
    public String getTopicNoSuggestionString() { return topicNoSuggestionString; }
    public void setTopicNoSuggestionString(String value) { topicNoSuggestionString = value; }

    /** False when the term extends a term that found nothing; true otherwise. */
    public boolean isToLoadSuggestion(String term, String noSuggestionTerm) {
        if (term == null || noSuggestionTerm == null || noSuggestionTerm.isEmpty()) return true;
        return !term.toLowerCase().startsWith(noSuggestionTerm.toLowerCase());
    }

    /** Records a term that found no suggestions, as a topic term or a people/site term. */
    public void addNoSuggestionText(boolean isTopic, String term, Object topics) {
        if (term == null || term.isEmpty()) return;
        if (isTopic && topics instanceof java.util.Collection) {
            topicSuggestionList.clear();
            topicSuggestionList.addAll((java.util.Collection<?>) topics);
        }
        if (isTopic) topicNoSuggestionString = term;
        else peopleOrSiteNoSuggestionsString = term;
    }

    /** The suggestions offered when a search finds nothing: the given topics for a topic term; none for people and sites. */
    private final java.util.ArrayList<Object> topicSuggestionList = new java.util.ArrayList<>();
    private final java.util.ArrayList<Object> mentionSuggestionList = new java.util.ArrayList<>();
    public java.util.List<Object> getTopicSuggestionList() { return topicSuggestionList; }
    public java.util.List<Object> getMentionSuggestionList() { return mentionSuggestionList; }
}
