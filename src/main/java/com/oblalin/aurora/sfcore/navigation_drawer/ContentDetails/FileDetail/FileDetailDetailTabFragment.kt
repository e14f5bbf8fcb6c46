package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import androidx.fragment.app.Fragment

/** A file's details tab (b1); its scroll shows or hides the header menu (ScrollChangeListener). */
open class FileDetailDetailTabFragment : Fragment() {
    companion object {
        @JvmField
        val classInit = 0
    }
}
