package awards

import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem

/** The list of awards delegated to the user: its rows hand on the award to skip, once the user confirms. */
interface AwardDelegateListener {
    fun onSkipAward(item: DelegateItem)
}
