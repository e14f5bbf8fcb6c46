package com.google.android.material.datepicker

import com.oblalin.aurora.commons.generated.callback.OnClickListener

/** The bindings' click callback as R8 merged it here; kind 1 is the only kind the code makes. */
class z_2(listener: OnClickListener.Listener, sourceId: Int, val kind: Int) : OnClickListener(listener, sourceId)
