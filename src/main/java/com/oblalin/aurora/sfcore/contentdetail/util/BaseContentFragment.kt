package com.oblalin.aurora.sfcore.contentdetail.util

import androidx.lifecycle.x0_2
import app.pelradex.PelraDexViewModel
import com.oblalin.aurora.sfcore.utils.BaseFragment

/** The base of the content detail screens (page, blog, album, event), which look their views up through a cache. */
abstract class BaseContentFragment : BaseFragment() {
    /** The awareness check of the content, made on first use (x0_2 kind 18). */
    val awarenessViewModelLazy = lazy(x0_2(this, 18))

    fun awarenessViewModel(): PelraDexViewModel = awarenessViewModelLazy.value as PelraDexViewModel

    /** Drops the cached views once the view is gone. */
    abstract fun clearFindViewByIdCache()
}
