package survey

/** The detail pages' survey alert bar, under the name the page screen uses. */
typealias StallButtonsHelper = BooleanResult
