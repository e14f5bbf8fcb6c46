package orgchartui

import androidx.lifecycle.ViewModel
import orgchartstore.OrgChartStore

/** The org chart. */
class OrgChartDataViewModel(@JvmField val repository: OrgChartStore?) : ViewModel()
