package com.oblalin.aurora.zeus.base

import com.oblalin.aurora.commons.activity.BasePermissionActivity

/** Root of the b2 activities, under the permission handling they share with b1. */
abstract class ObserverActivity : BasePermissionActivity()
