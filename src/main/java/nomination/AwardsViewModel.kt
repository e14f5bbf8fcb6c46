package nomination

import app.award.AwardRepository
import base.BaseViewModel

/** The award list's view model in the network component, over the shared award repository. */
class AwardsViewModel(val repository: AwardRepository) : BaseViewModel(repository)
