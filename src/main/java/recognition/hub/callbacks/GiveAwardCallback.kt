/*
 * Handles the results sent back to the give-award screen and routes each by a fixed caseId. invoke
 * deals with error text, toxicity checks and posted-award ids itself. Mention lists go to
 * onMentionsChanged (ids 3 and 4) and boolean toggles go to onToggle (ids 1, 5, 6 and 7). Each
 * branch reads or writes state held by the fragment, its view models and its data binding, so the
 * fragment must already have these set up when a value arrives.
 */
package recognition.hub.callbacks

import androidx.lifecycle.Lifecycle
import app.feed.FeedDialogs
import app.feed.ViewUtils
import com.oblalin.aurora.commons.model.report.ToxicityResult
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorGiveAwardFragment
import d00.ListUtils
import app.binding.FragmentDraleLorGiveAwardFragmentBindingImpl as DraleLorGiveAwardBindingImpl

class GiveAwardCallback(
    private val fragment: DraleLorGiveAwardFragment,
    private val caseId: Int
) : (Any?) -> Unit {
    /**
     * p1 is cast to the type that the branch expects. A value of another type, or null where the
     * cast is non-null (String, ToxicityResult, Int), throws instead of being ignored.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val message = p1 as String
                FeedDialogs().showErrorDialog(fragment.activity, message)
            }

            1 -> {
                onToggle(p1 as Boolean?)
            }

            2 -> {
                val toxicityResult = p1 as ToxicityResult
                // Toxic text shows the reasons only if the fragment still has a context; when it
                // has none, nothing happens. Text that is not toxic replaces the selected authors
                // with the mentions author list, clearing them first so no earlier author remains,
                // and then refreshes the state.
                if (toxicityResult.isToxic) {
                    val context = fragment.context
                    if (context != null) {
                        ViewUtils.showToxicityReasons(
                            context, toxicityResult.reasons,
                            ToxicityDialogListener(fragment, 1)
                        )
                    }
                } else {
                    fragment.giveAwardViewModel.selectedAuthors.clear()
                    fragment.giveAwardViewModel.selectedAuthors.addAll(
                        fragment.mentionsViewModel.authorList
                    )
                    fragment.giveAwardViewModel.updateState()
                }
            }

            3 -> {
                onMentionsChanged(p1 as ArrayList<*>?)
            }

            4 -> {
                onMentionsChanged(p1 as ArrayList<*>?)
            }

            5 -> {
                onToggle(p1 as Boolean?)
            }

            6 -> {
                onToggle(p1 as Boolean?)
            }

            7 -> {
                onToggle(p1 as Boolean?)
            }

            else -> {
                // Any caseId from 8 upward, or below 0, arrives here. The id is passed on only
                // while the view lifecycle is RESUMED; otherwise it is dropped and not queued.
                val awardPostedId = p1 as Int
                if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.listener?.awardPostedDone(
                        awardPostedId,
                        fragment.giveAwardViewModel.postedAward, false
                    )
                }
            }
        }
    }

    /**
     * Only ids 3 and 4 reach this method, so else means id 4.
     */
    private fun onMentionsChanged(items: ArrayList<*>?) {
        when (caseId) {
            3 -> {
                // A null or empty list reloads mentions. When the list has entries, the last term
                // is kept as the topic no-suggestion text, the adapter shows the view model's
                // items and not the list passed in, and the mention layout is hidden.
                if (ListUtils.isNullOrEmpty(items)) {
                    fragment.labelAdapter?.setItems(fragment.mentionsViewModel.items)
                    fragment.mentionsViewModel.startLoading()
                } else {
                    items?.let {
                        fragment.mentionSuggestions?.topicNoSuggestionString =
                            fragment.mentionsViewModel.lastTerm
                    }
                    fragment.labelAdapter?.setItems(fragment.mentionsViewModel.items)
                    fragment.hideMentionLayout()
                }
            }

            else -> {
                // The id 4 path sets the people-or-site no-suggestion text from the query only
                // when the list has entries.
                if (ListUtils.isNullOrEmpty(items)) {
                    fragment.mentionsViewModel.startLoading()
                } else {
                    items?.let {
                        fragment.mentionSuggestions?.peopleOrSiteNoSuggestionsString =
                            fragment.mentionsViewModel.query
                    }
                    fragment.hideMentionLayout()
                }
                // This runs after either branch, so any non-null list, even an empty one, is shown
                // in the adapter. A null list leaves the adapter unchanged.
                items?.let {
                    fragment.labelAdapter?.setItems(items)
                }
            }
        }
    }

    /**
     * Only ids 1, 5, 6 and 7 reach this method, so else means id 7. The nullable toggle is passed
     * on as it is, null included.
     */
    private fun onToggle(toggleState: Boolean?) {
        when (caseId) {
            1 -> {
                fragment.giveAwardViewModel.showThumbnail.setValue(toggleState)
                return
            }

            // Binding variable update: dirty-flag bit, then property-changed notification by its BR id
            5 -> {
                val binding = fragment.binding!! as DraleLorGiveAwardBindingImpl
                binding.toggleState = toggleState
                synchronized(binding) {
                    // The bit is ORed in while holding the binding's lock, so a flag set at the
                    // same moment on another thread is not lost. Each bit goes with the id
                    // notified just below: 0x80 with 127 here, and 0x20 with 126 in case 6.
                    binding.dirtyFlags = binding.dirtyFlags or 0x80L
                }
                binding.notifyPropertyChanged(127)
                binding.requestRebind()
            }

            6 -> {
                val binding = fragment.binding!! as DraleLorGiveAwardBindingImpl
                binding.flagState = toggleState
                synchronized(binding) {
                    binding.dirtyFlags = binding.dirtyFlags or 0x20L
                }
                binding.notifyPropertyChanged(126)
                binding.requestRebind()
            }

            else -> {
                // The award flag changes only while the view is RESUMED. A toggle sent at any
                // other time is ignored.
                if (fragment.viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    fragment.binding!!.setAwardFlag(toggleState)
                }
            }
        }
    }
}
