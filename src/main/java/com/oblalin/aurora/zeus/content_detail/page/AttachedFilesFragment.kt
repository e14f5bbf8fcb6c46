package com.oblalin.aurora.zeus.content_detail.page

import androidx.fragment.app.Fragment

/** The files attached to a page (b2); its back control closes it (FragmentClickListener 12). */
class AttachedFilesFragment : Fragment()
