package com.oblalin.aurora.sfcore.utils

import android.util.SparseArray
import androidx.lifecycle.MutableLiveData

/** Numbered live-data channels shared across screens (channel 0 carries the badge count). */
object LiveDataBus {
    class BusLiveData : MutableLiveData<Any?>()

    object BusHolder {
        @JvmField
        val buses = SparseArray<BusLiveData>()
    }
}
