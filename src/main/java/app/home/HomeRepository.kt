package app.home

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2

/** The home screen's data. */
class HomeRepository(@JvmField val repository: HomeDataStore?, @JvmField val scheduler: f0_2?) : ViewModel()
