package mustreadui

import androidx.lifecycle.ViewModel
import app.pelradex.AwarenessStore
import com.google.firebase.iid.f0_2

/** The must-read contents. */
class MustReadViewModel(@JvmField val repository: AwarenessStore?, @JvmField val scheduler: f0_2?) : ViewModel()
