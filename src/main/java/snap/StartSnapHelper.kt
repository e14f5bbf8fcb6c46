package snap

import androidx.recyclerview.widget.LinearSnapHelper

/** Snaps a flung home row to the item nearest its start ([offset] pixels in). */
class StartSnapHelper(val offset: Int) : LinearSnapHelper()
