package sitedashboard

import androidx.lifecycle.ViewModel
import dashboardsource.SiteDashboardContentSource

/** The b2 site dashboard content. */
class SiteDashboardContentRepository(@JvmField val repository: SiteDashboardContentSource?) : ViewModel()
