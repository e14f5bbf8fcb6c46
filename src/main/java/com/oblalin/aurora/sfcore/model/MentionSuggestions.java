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
        if (isTopic) topicNoSuggestionString = term;
        else peopleOrSiteNoSuggestionsString = term;
    }
}
