package socialrepository

import androidx.lifecycle.ViewModel
import socialsource.SaveAppTokenSource

/** The b2 social app token saving. */
class SaveAppTokenRepository(@JvmField val repository: SaveAppTokenSource?) : ViewModel()
