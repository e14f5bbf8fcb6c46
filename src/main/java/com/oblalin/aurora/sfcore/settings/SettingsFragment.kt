package com.oblalin.aurora.sfcore.settings

import androidx.fragment.app.Fragment

/** The settings screen (b1); its back control closes it (FragmentClickListener 3). */
class SettingsFragment : Fragment()
