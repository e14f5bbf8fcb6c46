package contentfilter

import androidx.lifecycle.ViewModel
import data.loaders.InteractionLoader

/** The site content filter. */
class ContentFilterViewModel(@JvmField val repository: InteractionLoader?) : ViewModel()
