package com.oblalin.aurora.sfcore.newsletter.screens

import androidx.fragment.app.Fragment

/** The newsletters screen (b1); its back control closes it (DispatchClickListener 21). */
class NewsLetterFragment : Fragment()
