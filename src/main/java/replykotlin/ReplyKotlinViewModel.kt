package replykotlin

import androidx.lifecycle.ViewModel
import com.google.firebase.iid.f0_2
import replykotlinstore.ReplyKotlinStore

/** The replies. */
class ReplyKotlinViewModel(@JvmField val repository: ReplyKotlinStore?, @JvmField val scheduler: f0_2?) : ViewModel()
