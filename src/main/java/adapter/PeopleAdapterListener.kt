package adapter

import com.oblalin.aurora.commons.model.people.PeopleItem

/** Told when a person of a people list is tapped. */
interface PeopleAdapterListener {
    fun onSelectPeopleClicked(peopleItem: PeopleItem)
}
