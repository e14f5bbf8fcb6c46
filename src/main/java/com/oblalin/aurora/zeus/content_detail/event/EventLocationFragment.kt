package com.oblalin.aurora.zeus.content_detail.event

/** The b2 event location: the same screen as b1's. */
class EventLocationFragment : com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment()
