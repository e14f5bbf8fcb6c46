package app.query

/** Query parameters a content list view model builds its requests from. */
class QueryParams
