package com.oblalin.aurora.zeus.navigation_drawer.profile

/** The b2 full-screen profile picture: the same screen as b1's. */
class ProfileImageFullScreenActivity : com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity()
