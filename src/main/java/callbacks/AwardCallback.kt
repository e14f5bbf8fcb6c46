package callbacks

/** The award lists' owner: [kind] tells which list (0 company values, 1 awards, 2 recurring awards) it serves. */
class AwardCallback(val owner: Any, val kind: Int)
