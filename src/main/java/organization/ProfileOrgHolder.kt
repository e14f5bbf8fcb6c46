package organization

import androidx.lifecycle.ViewModel

/** The view model of a backend type 2 org profile screen; its request stream picks the source by the request's type. */
open class ProfileOrgHolder : ViewModel()
