package request

/** Which people list a RequestPair asks for. */
enum class PeopleRequestType { PEOPLE_FETCH, PEOPLE_FILTER_FETCH }
