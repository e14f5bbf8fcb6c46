package membershiprequest

import androidx.lifecycle.ViewModel
import home.feed.HomeAwardRepository

/** The site membership requests. */
class MembershipRequestViewModel(@JvmField val repository: HomeAwardRepository?) : ViewModel()
