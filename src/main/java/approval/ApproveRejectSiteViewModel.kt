package approval

import androidx.lifecycle.ViewModel

/** The site membership approvals and rejections. */
class ApproveRejectSiteViewModel(@JvmField val repository: ApproveRejectSiteApi?) : ViewModel()
