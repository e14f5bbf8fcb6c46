package com.oblalin.aurora.sfcore.contentdetail.event

import androidx.fragment.app.Fragment

/** An event's attendees and organizers (b1); its back control closes it (DispatchClickListener 11). */
class AttendingOrganizerFragment : Fragment()
