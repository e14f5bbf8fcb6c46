package mustread

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import reply.ReplyRepository

/** The b2 must-read contents. */
class MustReadRepository(@JvmField val repository: ReplyRepository?, @JvmField val scheduler: f0_2?) : ViewModel()
