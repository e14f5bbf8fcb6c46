package app.profile

/** A person's profile, under the name the profile cache code uses. */
typealias PeopleProfile = profile.PeopleProfile
