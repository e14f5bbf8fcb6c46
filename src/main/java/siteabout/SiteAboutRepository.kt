package siteabout

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import organizer.OrganizerStore

/** The b2 site about page. */
class SiteAboutRepository(@JvmField val repository: OrganizerStore?, @JvmField val scheduler: f0_2?) : ViewModel()
