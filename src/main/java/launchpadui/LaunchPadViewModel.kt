package launchpadui

import androidx.lifecycle.ViewModel
import apps.AppsDataSource
import com.google.firebase.iid.f0_2

/** The launchpad apps. */
class LaunchPadViewModel(@JvmField val repository: AppsDataSource?, @JvmField val scheduler: f0_2?) : ViewModel()
