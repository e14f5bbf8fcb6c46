package organization

import androidx.lifecycle.ViewModel

/** The view model of a backend type 2 org groups screen; its request stream picks the source by the request's type. */
open class GroupOrgHolder : ViewModel()
