package app.adapters

/** The b1 people list's header: the same holder as b2's. */
typealias PeopleCountViewHolder = app.people.holder.PeopleCountHolder
