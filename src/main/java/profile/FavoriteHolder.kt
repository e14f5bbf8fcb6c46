package profile

import androidx.lifecycle.ViewModel

/** The view model of a backend type 2 profile favourites screen; its request stream picks the source by the request's type. */
open class FavoriteHolder : ViewModel()
