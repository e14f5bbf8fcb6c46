package socialrepository

import androidx.lifecycle.ViewModel
import socialsource.TwitterTokenSource

/** The b2 Twitter access token. */
class TwitterAccessTokenRepository(@JvmField val repository: TwitterTokenSource?) : ViewModel()
