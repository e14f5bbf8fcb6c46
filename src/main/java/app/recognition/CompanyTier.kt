package app.recognition

/** One award's share of a points budget: the award's key and the points given with it. */
class CompanyTier(val key: String?, val points: Int)
