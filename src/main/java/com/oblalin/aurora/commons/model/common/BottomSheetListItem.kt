package com.oblalin.aurora.commons.model.common

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/** An option of a bottom sheet list: its action id and the award it acts on. */
class BottomSheetListItem(var id: String? = null, var delegateItem: DelegateItem? = null)
