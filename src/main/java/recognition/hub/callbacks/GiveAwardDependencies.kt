/*
 * Builds the view models for the give-award fragment, chosen by a fixed caseId. 0 gives a
 * MentionsViewModel from a repository factory; 1 gives a ComposeViewModel and any other id a
 * GiveAwardViewModel, both from the fragment's own factory. Each result is returned as Any, so
 * callers must cast it back.
 */
package recognition.hub.callbacks

import app.mentions.MentionsViewModel
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import m5.ViewModelUtils
import viewmodel.GiveAwardViewModel
import app.viewmodel.RepositoryViewModelFactory
import compose.ComposeViewModel

class GiveAwardDependencies(private val fragment: DraleLorGiveAwardFragment, private val caseId: Int) : () -> Any {
    override fun invoke(): Any {
        when (caseId) {
            0 -> {
                // Unlike the other cases, this one does not use fragment.viewModelFactory. It
                // builds a new RepositoryViewModelFactory from a fixed key and 0.
                return ViewModelUtils.createViewModel(
                    fragment,
                    RepositoryViewModelFactory("mentionRepositoryNew", 0),
                    MentionsViewModel::class
                ) as MentionsViewModel
            }

            1 -> {
                return ViewModelUtils.createViewModel(fragment,
                    fragment.viewModelFactory,
                    ComposeViewModel::class
                ) as ComposeViewModel
            }

            else -> {
                return ViewModelUtils.createViewModel(fragment,
                    fragment.viewModelFactory,
                    GiveAwardViewModel::class
                ) as GiveAwardViewModel
            }
        }
    }
}
