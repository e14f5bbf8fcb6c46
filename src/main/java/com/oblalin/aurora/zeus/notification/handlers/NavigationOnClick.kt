package com.oblalin.aurora.zeus.notification.handlers

/** The b2 notification list's host: the same taps as b1's. */
interface NavigationOnClick : com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick
