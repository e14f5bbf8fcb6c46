package com.oblalin.aurora.sfcore.contentdetail.event

import android.os.Bundle
import androidx.fragment.app.Fragment

/** An event's attendees and organizers (b1); its back control closes it (DispatchClickListener 11). */
class AttendingOrganizerFragment : Fragment() {
    companion object {
        /** The attendees ([isAttending]) or organizers of event [pageId] of site [siteId], titled [cardTitle]. */
        @JvmStatic
        fun newInstance(pageId: String, siteId: String, cardTitle: String, isAttending: Boolean) = AttendingOrganizerFragment().apply {
            arguments = Bundle().apply {
                putString("pageId", pageId)
                putString("siteId", siteId)
                putString("cardTitle", cardTitle)
                putBoolean("isAttending", isAttending)
            }
        }
    }
}
