package com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement

/** The attached-images list of the composing screens. */
class RecyclerViewDataAdapter {
    /** An attached image's remove and retry buttons. */
    interface ImageCallBack {
        fun removeImage(position: Int)
        fun retryImage(image: String?)
    }
}
