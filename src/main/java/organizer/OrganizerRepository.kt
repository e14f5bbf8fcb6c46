package organizer

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The b2 site organizers. */
class OrganizerRepository(@JvmField val repository: OrganizerStore?, @JvmField val scheduler: f0_2?) : ViewModel()
