package siterequest

import androidx.lifecycle.ViewModel
import app.flow2.SharedApiRequest
import com.google.firebase.iid.f0_2

/** The site requests. */
class SiteRequestViewModel(@JvmField val repository: SharedApiRequest?, @JvmField val scheduler: f0_2?) : ViewModel()
