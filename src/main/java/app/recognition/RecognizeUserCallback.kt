package app.recognition

import com.oblalin.aurora.commons.model.people.PeopleItem

/** The screen of a single-choice people list: told of the person picked. */
interface RecognizeUserCallback {
    fun onUserSelected(people: PeopleItem)
}
