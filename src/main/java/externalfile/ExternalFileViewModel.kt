package externalfile

import androidx.lifecycle.ViewModel

/** The b2 external file preview. */
class ExternalFileViewModel() : ViewModel()
