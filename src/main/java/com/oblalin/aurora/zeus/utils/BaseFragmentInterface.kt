/*
 * Two calls a host can make on a fragment: clear its cache and refresh it.
 */
package com.oblalin.aurora.zeus.utils

interface BaseFragmentInterface {
    fun clearCache()

    fun refeshScreen()
}
