package com.oblalin.aurora.zeus.navigation_drawer.Search

import androidx.fragment.app.Fragment

/** The search screen (b2); its close control finishes its activity (FragmentClickListener 15). */
class SearchFragment : Fragment()
