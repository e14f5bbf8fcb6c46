package com.oblalin.aurora.zeus.mustread.view

/** The b2 must-read list: the same screen as b1's. */
class MustReadFragment : com.oblalin.aurora.sfcore.mustread.view.MustReadFragment() {
    companion object {
        fun newInstance() = MustReadFragment()
    }
}
