package app.adapters

/** A person of the b1 people list: the same holder as b2's. */
typealias PeopleViewHolder = app.people.holder.PeopleListHolder
