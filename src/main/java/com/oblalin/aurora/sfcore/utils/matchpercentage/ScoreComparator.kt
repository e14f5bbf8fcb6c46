package com.oblalin.aurora.sfcore.utils.matchpercentage

/** Ranking of suggestions by how well they match the typed text. */
class ScoreComparator {
    /** The text of a suggestion that the typed text is matched against. */
    class FieldToMatch(val fieldToMatch: String)
}
