package app.viewmodel

import androidx.lifecycle.ViewModel
import app.remote.UploadFilesRequest

/** The attachment upload result. */
class BooleanResult(@JvmField val repository: UploadFilesRequest?) : ViewModel()
