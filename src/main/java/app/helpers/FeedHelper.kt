package app.helpers

/** A helper a feed screen may hold for its rows; the screen keeps the field unset. */
class FeedHelper
