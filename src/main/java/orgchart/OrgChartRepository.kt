package orgchart

import androidx.lifecycle.ViewModel
import orgchartsource.OrgChartSource

/** The b2 org chart. */
class OrgChartRepository(@JvmField val repository: OrgChartSource?) : ViewModel()
