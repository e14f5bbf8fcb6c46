package peoplefilter

/** Filter values of the people directory. */
class PeopleFilterResult
