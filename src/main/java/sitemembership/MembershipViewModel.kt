package sitemembership

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The b2 site membership. */
class MembershipViewModel(@JvmField val repository: SiteMembershipStore?, @JvmField val scheduler: f0_2?) : ViewModel()
