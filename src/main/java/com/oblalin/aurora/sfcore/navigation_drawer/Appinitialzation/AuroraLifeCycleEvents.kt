package com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation

/** A stage of the app's life posted on the RxBus; MY_STATE: the org's maintenance or segmentation is over. */
class AuroraLifeCycleEvents(@JvmField val events: Int) {
    companion object {
        const val MY_STATE = 1
    }
}
