package feedrepository

import androidx.lifecycle.ViewModel
import feedstore.PollVoteStore

/** The b2 feed poll votes. */
class PollVoteRepository(@JvmField val repository: PollVoteStore?) : ViewModel()
