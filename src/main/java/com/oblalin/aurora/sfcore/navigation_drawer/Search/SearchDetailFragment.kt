package com.oblalin.aurora.sfcore.navigation_drawer.Search

import androidx.fragment.app.Fragment

/** The results of one search (b1); its back control closes it (DispatchClickListener 14). */
class SearchDetailFragment : Fragment()
