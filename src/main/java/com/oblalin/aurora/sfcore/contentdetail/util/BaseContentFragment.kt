package com.oblalin.aurora.sfcore.contentdetail.util

import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The base of the content detail screens (page, blog, album, event), which look their views up through a cache. */
abstract class BaseContentFragment : BaseFragment() {
    /** Drops the cached views once the view is gone. */
    abstract fun clearFindViewByIdCache()
}
