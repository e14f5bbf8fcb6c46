package directory

import androidx.lifecycle.ViewModel

/** The view model of a backend type 2 people filter screen; its request stream picks the source by the request's type. */
open class PeopleFilterHolder : ViewModel()
