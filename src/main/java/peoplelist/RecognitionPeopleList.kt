package peoplelist

/** The recognition people list that the network component declares an injection for (it takes none of its services). */
class RecognitionPeopleList
