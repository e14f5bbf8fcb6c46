package com.oblalin.aurora.zeus.navigation_drawer.profile

import com.oblalin.aurora.commons.model.expertise.ExpertiseItem

/** A person's expertise (backend type 2): the same screen as b1's; its back control closes it (FragmentClickListener 17). */
class ProfileExpertiseFragment() : com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment() {
    constructor(peopleId: String, endorsements: List<ExpertiseItem>) : this() {
        arguments = com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment(peopleId, endorsements).arguments
    }
}
