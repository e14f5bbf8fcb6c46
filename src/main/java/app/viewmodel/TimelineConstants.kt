package app.viewmodel

import androidx.lifecycle.ViewModel
import app.remote.ShareContentRequest

/** The content share result. */
class TimelineConstants(@JvmField val repository: ShareContentRequest?) : ViewModel()
