package peoplefilter

/** Values of one custom people attribute (b2 people filter). */
class FilterCustomData
