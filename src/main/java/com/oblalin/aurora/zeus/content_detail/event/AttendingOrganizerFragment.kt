package com.oblalin.aurora.zeus.content_detail.event

import androidx.fragment.app.Fragment

/** An event's attendees and organizers (b2); its back control closes it (FragmentClickListener 11). */
class AttendingOrganizerFragment : Fragment()
