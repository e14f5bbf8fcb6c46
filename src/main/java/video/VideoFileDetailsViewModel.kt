package video

import androidx.lifecycle.ViewModel
import app.home.HomeDataStore
import com.google.firebase.iid.f0_2

/** A video file's details. */
class VideoFileDetailsViewModel(@JvmField val repository: HomeDataStore?, @JvmField val scheduler: f0_2?) : ViewModel()
