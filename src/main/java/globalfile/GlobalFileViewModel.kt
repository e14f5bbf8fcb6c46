package globalfile

import androidx.lifecycle.ViewModel
import home.feed.AppDataRepository

/** A cloud file provider's global search results (type: box 0, crm 1, drive box 2, Google Drive 3, OneDrive 4, SharePoint 5). */
class GlobalFileViewModel(@JvmField val repository: AppDataRepository?, @JvmField val type: Int?) : ViewModel()
