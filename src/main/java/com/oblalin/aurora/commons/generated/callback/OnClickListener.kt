package com.oblalin.aurora.commons.generated.callback

import android.view.View

/** A binding's click callback: hands the click to its listener with the source id it was made for. */
open class OnClickListener(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {
    interface Listener {
        fun _internalCallbackOnClick(sourceId: Int, view: View?)
    }

    override fun onClick(view: View?) = listener._internalCallbackOnClick(sourceId, view)
}
