package com.oblalin.aurora.commons.model.search

/** An item of the search and content lists that a row click hands to its listener. */
interface ISearchBaseModel
