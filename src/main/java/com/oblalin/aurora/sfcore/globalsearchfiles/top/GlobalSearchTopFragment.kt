package com.oblalin.aurora.sfcore.globalsearchfiles.top

import androidx.fragment.app.Fragment

/** The global search's top results. */
class GlobalSearchTopFragment : Fragment()
