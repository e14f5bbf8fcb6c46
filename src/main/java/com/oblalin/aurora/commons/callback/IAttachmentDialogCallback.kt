package com.oblalin.aurora.commons.callback

/** Told which attachment option was picked and how the permission request it needs ended. */
interface IAttachmentDialogCallback {
    fun onClickOfAttachmentOptionItem(itemType: Int)
    fun afterPermissionDenied(permission: Int)
    fun afterPermissionGrantedStartIntent(itemType: Int)
}
