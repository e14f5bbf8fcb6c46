package app.repository

/** Source of a person's profile data for the people view model. */
class PeopleRepository
