package com.oblalin.aurora.sfcore.globalsearchfiles.people.model

/** People hits of the global search. */
class PeopleSearchResult
