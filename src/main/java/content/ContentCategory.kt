package content

/** The content kinds the b1 screens like and bookmark: the same kinds as the b2 ones. */
typealias ContentCategory = aq.ContentType
