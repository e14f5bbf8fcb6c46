package launchpad

import androidx.lifecycle.ViewModel
import shared.SharedStore

/** The b2 launchpad apps. */
class LaunchPadRepository(@JvmField val repository: SharedStore?) : ViewModel()
