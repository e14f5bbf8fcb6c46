package callbacks

import androidx.lifecycle.ViewModelProvider
import app.award.CollegueNominationViewModel
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import compose.ComposeViewModel

/** Gives the nominate screen the host activity's view models: [kind] 0 the compose flow's, 1 the nomination's. */
class ViewModelInitializer(private val fragment: NominateColleagueFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val provider = ViewModelProvider(fragment.requireActivity(), fragment.viewModelFactory)
        return when (kind) {
            0 -> provider[ComposeViewModel::class.java]
            else -> provider[CollegueNominationViewModel::class.java]
        }
    }
}
