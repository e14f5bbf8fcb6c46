package com.oblalin.aurora.zeus.navigation_drawer.profile

import fields.ProfileField

/** Profile list adapter types: the click callback of a profile field row. */
class ProfileSocialAdapter {
    /** A click on a field's action (kind 0) or on its value (kind 1). */
    interface ItemClick {
        fun onItemClick(field: ProfileField?, kind: Int)
    }
}
