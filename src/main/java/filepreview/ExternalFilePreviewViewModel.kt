package filepreview

import androidx.lifecycle.ViewModel

/** An external file's preview. */
class ExternalFilePreviewViewModel() : ViewModel()
