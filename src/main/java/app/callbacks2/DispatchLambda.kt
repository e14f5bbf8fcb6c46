/*
 * Routes a single Function1 callback to many unrelated screens, view models and jobs. The
 * constructor's index picks the branch. invoke casts both the incoming value and the stored target
 * to the types that branch expects, then either acts inline or hands off to a helper grouped by
 * argument type: errors, favourite events, network state, visibility flags or nomination updates.
 * Every branch casts target without checking, so the index and target must agree or a
 * ClassCastException is thrown. Most branches return Unit, while indexes 10, 15 and 25 return a
 * Boolean match, so those instances serve as predicates. Branches that touch the UI first check
 * isAdded or lifecycle state, or move to the main thread through runOnUiThread or View.post.
 */
package app.callbacks2

import android.app.Activity
import android.view.View
import runnables.ActivityRunnable as t0_2
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.sqlite.db.SupportSQLiteDatabase
import app.activitylist.AwardListAdapter
import app.activitylist.RecurringAwardsAdapter
import app.core.NetworkStateHolder
import app.core.ReadyFlag
import app.core.ToggleFlags
import app.feed.AppUtils
import app.feed.FeedDialogs
import app.feed.ViewUtils
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.commons.activity.BaseCommonActivity
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.album.view.AlbumViewerActivity
import com.oblalin.aurora.sfcore.base.NewsletterPollingActivity
import com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem
import com.oblalin.aurora.sfcore.contentdetail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.GlobalSearchConfluenceFilesFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.FileDetailEditDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.RecurringAwardLayoutManager
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.simpplr.cb.softbanksbgi.R
import app.events.FeedRefreshEvent
import events.NotificationEvent
import events.PeopleRefreshEvent
import events.ReadUnreadEvent
import questiondetail.QuestionDetailResult
import app.analytics.AnalyticsManager2
import utils.ListUtils
import theme.ThemeUtils
import standard.StandardizedEvent
import polling.HandlerHolder
import runnables.ActivityRunnable
import awareness.QuestionReference
import callbacks.AwardCallback
import snap.SnapAttacher
import decoration.SpacingItemDecoration
import feedback.FeedbackViewModel
import strings.StringUtils
import java.util.Locale
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

/**
 * Callback shared by several screens; [index] selects the behaviour and [target] is the
 * object it acts on.
 */
class DispatchLambda(val target: Any?, val index: Int) : Function1<Any?, Any?> {
    /**
     * Called from invoke for indexes 1, 2, 16 and 17, and any other index falls through without
     * effect. Only index 16 uses the error itself; the other branches just stop the work they
     * hold.
     */
    fun handleError(error: Throwable?) {
        when (index) {
            16 -> {
                // A detached fragment has a null context, so the branch returns before building a
                // dialog that would need one.
                val ctx = (target as GlobalSearchTopFragment).context ?: return
                FeedDialogs.getInstance().showConnectionErrorDialog(ctx, error)
            }
            17 -> {
                (target as FeedbackViewModel).let {
                    // The submitting flag is reset before the pending submission is disposed, so a
                    // failed submit leaves the form idle rather than stuck in progress.
                    it.submitting.setValue(false)
                    it.feedbackSubmitDisposable.dispose()
                }
            }
            // Both job branches cancel with a null cause, so the job gets a default
            // CancellationException.
            2 -> (target as CompletableJob).cancel(null)
            1 -> (target as Job).cancel(null)
        }
    }

    /**
     * Indexes 11 (files), 12 (people) and 13 (videos) share one pattern. When the event says
     * updated and not favourite, the id is added to favoriteIds, the list is refreshed and
     * handling stops. Otherwise the first item with that id gets event.state copied into its
     * favourite flag, and only if one was found is the id removed from favoriteIds and the list
     * refreshed. Example: id 7, updated true, state false adds 7 and refreshes. Id 7, updated
     * false, state true with item 7 listed marks it favourite, removes 7 and refreshes.
     */
    fun handleFavoriteEvent(event: FeedRefreshEvent) {
        when (index) {
            11 -> {
                val frag = target as FavoriteFileFragment
                // Analytics is recorded before the isAdded check, so it is tracked even for a
                // detached fragment.
                AnalyticsManager2.getInstance().apply { AnalyticsManager2.trackFileFavorite(event.id, event.state) }
                if (!frag.isAdded) return
                val ids = frag.favoriteIds
                val wasAndNotNow = event.updated && !event.state
                // The add branch yields false so the id it just added is not removed again below.
                val removed = if (wasAndNotNow) {
                    ids.add(event.id)
                    frag.binding.adapter?.notifyDataSetChanged()
                    false
                } else {
                    var handled = false
                    // The size check skips an empty list, and break stops at the first match, so
                    // later items with the same id are left unchanged.
                    if (frag.viewModel.items.size > 0) {
                        for (u in frag.viewModel.items) {
                            if (u?.id == event.id) {
                                u?.isFavorited = event.state
                                handled = true
                                break
                            }
                        }
                    }
                    handled
                }
                if (!removed) return
                // contains is checked first, so an id that is not in the collection is never
                // removed.
                if (ids.size > 0 && ids.contains(event.id)) ids.remove(event.id)
                frag.binding.adapter?.notifyDataSetChanged()
            }
            12 -> {
                val frag = target as FavouritePeopleFragment
                // Unlike 11 and 13, a detached fragment does not return here, so the analytics
                // call at the end of this branch still runs.
                if (frag.isAdded) {
                    val ids = frag.favoriteIds
                    val wasAndNotNow = event.updated && !event.state
                    val found = if (wasAndNotNow) {
                        ids.add(event.id)
                        frag.binding.adapter?.notifyDataSetChanged()
                        false
                    } else {
                        var handled = false
                        if (frag.viewModel.items.size > 0) {
                            for (p in frag.viewModel.items) {
                                // People items are matched on peopleId rather than id.
                                if (p?.peopleId == event.id) {
                                    p?.setIsFavorited(event.state)
                                    handled = true
                                    break
                                }
                            }
                        }
                        handled
                    }
                    if (found) {
                        if (ids.size > 0 && ids.contains(event.id)) ids.remove(event.id)
                        frag.binding.adapter?.notifyDataSetChanged()
                    }
                }
                AnalyticsManager2.getInstance().apply { AnalyticsManager2.trackPeopleFavorite(event.id, event.state) }
            }
            13 -> {
                val frag = target as VideoFavouriteFragment
                // A detached fragment returns before any tracking, so index 13 records no
                // analytics.
                if (!frag.isAdded) return
                val ids = frag.favoriteIds
                val wasAndNotNow = event.updated && !event.state
                val found = if (wasAndNotNow) {
                    ids.add(event.id)
                    frag.binding.adapter?.notifyDataSetChanged()
                    false
                } else {
                    var handled = false
                    if (frag.viewModel.items.size > 0) {
                        for (u in frag.viewModel.items) {
                            if (u?.id == event.id) {
                                u?.setFavorited(event.state)
                                handled = true
                                break
                            }
                        }
                    }
                    handled
                }
                if (!found) return
                if (ids.size > 0 && ids.contains(event.id)) ids.remove(event.id)
                frag.binding.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Indexes 4, 6, 24 and 27 each wrap the possibly null network state, together with the
     * activity, in an ActivityRunnable whose first argument is fixed per branch, and run it on
     * that activity's main thread.
     */
    fun postToUiThread(state: NetworkStateHolder?) {
        when (index) {
            // t0_2 is an import alias of ActivityRunnable, so all four branches build the same
            // runnable class.
            4 -> (target as BaseCommonActivity).let { a -> a.runOnUiThread(t0_2(18, state, a)) }
            6 -> (target as AlbumViewerActivity).let { a -> a.runOnUiThread(t0_2(20, state, a)) }
            24 -> (target as CreateQuestionActivity).let { a -> a.runOnUiThread(ActivityRunnable(7, state, a)) }
            27 -> (target as LeftPeopleDrawerActivity).let { a -> a.runOnUiThread(ActivityRunnable(9, state, a)) }
        }
    }

    /**
     * Index 8 drives EventLocationFragment and index 9 drives AttachedFilesFragment, and both do
     * nothing once the fragment is detached. The first matching flag wins. Example: enabled false,
     * hidden false, expanded true shows the empty state for 8 and the error state for 9. With no
     * flag set, neither branch does anything.
     */
    fun updateVisibility(flags: ToggleFlags) {
        when (index) {
            8 -> {
                (target as EventLocationFragment).let { f ->
                    if (!f.isAdded) return
                    // For the location screen, enabled only hides the snackbar text and never
                    // reaches the hidden or expanded checks.
                    if (flags.enabled) {
                        (f.findCachedViewById(R.id.snackbarTextViewLocation) as CustomTextView_Regular).visibility = View.GONE
                    } else {
                        when {
                            flags.hidden -> f.showEmpty()
                            flags.expanded -> f.showEmpty()
                        }
                    }
                }
            }
            9 -> {
                (target as AttachedFilesFragment).let { f ->
                    if (!f.isAdded) return
                    // Enabled takes priority over hidden and expanded, which both lead to the
                    // error state.
                    when {
                        flags.enabled -> f.showEmpty()
                        flags.hidden -> f.showError()
                        flags.expanded -> f.showError()
                    }
                }
            }
        }
    }

    /**
     * Indexes 3 and 18 force-unwrap the value, so a null state throws there, while index 20 treats
     * null as offline.
     */
    fun handleNetworkState(isOnline: Boolean?) {
        when (index) {
            3 -> {
                // An online report calls showOnlineMode only while hasNetwork is false, and this
                // branch never changes the flag. An offline report always shows offline mode and
                // clears the flag.
                if (isOnline!!) {
                    (target as OnboradingActivity).let { a ->
                        if (!a.hasNetwork) a.showOnlineMode()
                    }
                } else {
                    (target as OnboradingActivity).let { a ->
                        a.showOfflineMode()
                        a.hasNetwork = false
                    }
                }
            }
            18 -> {
                // Same pattern as index 3, with isAlreadyConnected as the flag.
                if (isOnline!!) {
                    (target as LoginActivity).let { a ->
                        if (!a.isAlreadyConnected) a.showOnlineMode()
                    }
                } else {
                    (target as LoginActivity).let { a ->
                        a.showOfflineMode()
                        a.isAlreadyConnected = false
                    }
                }
            }
            // The save button is enabled only for a true report, so false and null both disable
            // it.
            20 -> {
                (target as FileDetailEditDetailFragment).let { f ->
                    f.binding.saveButton.isEnabled = isOnline ?: false
                }
            }
        }
    }

    /**
     * Reached from the else branch of invoke, so every index that invoke does not list ends up
     * here. Index 28 is treated as CollegueNominationActivity, and any other index is cast to
     * NominationDetailsActivity. Both post a runnable with a null state on the main thread.
     */
    fun dispatchNominationUpdate() {
        when (index) {
            28 -> (target as CollegueNominationActivity).let { a -> a.runOnUiThread(ActivityRunnable(10, null, a)) }
            else -> (target as NominationDetailsActivity).let { a -> a.runOnUiThread(ActivityRunnable(12, null, a)) }
        }
    }

    /**
     * Helper calls return Unit and pass it through as the result. Inline branches fall to the
     * final return Unit unless they return a Boolean.
     */
    override fun invoke(value: Any?): Any? {
        when (index) {
            // The stored Locale is applied to the database passed in.
            0 -> {
                (value as SupportSQLiteDatabase).setLocale(target as Locale)
                return null
            }
            // Values are cast to nullable types here, so null passes through to the helpers.
            1, 2, 16, 17 -> return handleError(value as Throwable?)
            3, 18, 20 -> return handleNetworkState(value as Boolean?)
            4, 6, 24, 27 -> return postToUiThread(value as NetworkStateHolder?)
            5 -> {
                val number = value as Int?
                if (number != null) {
                    val activity = target as RecognitionBaseActivity
                    if (activity.viewModel.selectedTab.value != null) {
                        val selectedTab = activity.viewModel.selectedTab.value
                    }
                }
            }
            7 -> {
                // When the value is ready, the deeplink flow starts with a null argument.
                // Otherwise the shared polling handler is stopped.
                if ((value as ReadyFlag).ready) (target as NewsletterPollingActivity).newDeeplinkFlowRecieved(null)
                else {
                    // HandlerHolder is shared static state. removeCallbacksAndMessages(null) drops
                    // every pending callback and message, and clearing isRunning means a second
                    // stop request does nothing.
                    val handler = HandlerHolder.handler
                    if (handler != null && HandlerHolder.isRunning) {
                        handler.removeCallbacksAndMessages(null)
                        HandlerHolder.isRunning = false
                    }
                }
            }
            8, 9 -> return updateVisibility(value as ToggleFlags)
            // Compares the reference's questionId with the item's id. A null value gives null,
            // which equals the id only if the id is null too.
            10 -> return (value as QuestionReference?)?.questionId == (target as QuestionsItem).id
            11, 12, 13 -> return handleFavoriteEvent(value as FeedRefreshEvent)
            14 -> {
                val merged = value as ArrayList<*>
                (target as GlobalSearchConfluenceFilesFragment).let { frag ->
                    frag.searchResults = merged as ArrayList<Any>
                    // The same list instance is stored as both the filtered and the unfiltered
                    // results, so a change made through one field shows through the other.
                    frag.searchResultsUnfiltered = merged as ArrayList<Any>
                    frag.searchText = frag.viewModel.searchText
                    // The fragment's loading flag is cleared and copied to the adapter, so the
                    // adapter stops showing its loading state.
                    frag.isLoading = false
                    frag.adapter.isLoading = frag.isLoading
                    // Swipe-to-refresh is enabled again and its spinner stopped whatever the
                    // results are.
                    frag.swipeRefreshLayout.isEnabled = true
                    frag.swipeRefreshLayout.isRefreshing = false
                    // Non-empty results show the list. An empty list shows the empty view with the
                    // no-items message and also hides the retry view.
                    if (frag.searchResultsUnfiltered.size > 0) {
                        frag.mBinding.loadingView.visibility = View.GONE
                        frag.mBinding.emptyView.visibility = View.GONE
                        frag.mBinding.recyclerView.visibility = View.VISIBLE
                        frag.adapter.items = frag.searchResultsUnfiltered
                        frag.adapter.notifyDataSetChanged()
                    } else {
                        frag.mBinding.emptyMessage.text = frag.resources.getString(R.string.common_no_list_item)
                        frag.mBinding.recyclerView.visibility = View.GONE
                        frag.mBinding.loadingView.visibility = View.GONE
                        frag.mBinding.retryView.visibility = View.GONE
                        frag.mBinding.emptyView.visibility = View.VISIBLE
                    }
                }
            }
            15 -> {
                (target as QuestionDetailResponse).let { current ->
                    val r = (value as QuestionDetailResult?)?.item?.id
                    // Compares the result item's id with the held questionId. A null result or
                    // item gives null, which matches only a null questionId.
                    return r == current.questionId
                }
            }
            19 -> {
                val ev = value as ReadUnreadEvent
                (target as MustReadFragment).binding.let { b ->
                    val adapter = b.adapter ?: return Unit
                    var handled = false
                    if (adapter.items.size > 0) {
                        // Stops at the first item whose contentId equals the event id and marks it
                        // unread.
                        for (q in adapter.items) {
                            if (q?.contentId == ev.id) {
                                q?.hasRead = false
                                handled = true
                                break
                            }
                        }
                    }
                    // The adapter is refreshed only when an item was changed.
                    if (handled) adapter.notifyDataSetChanged()
                }
            }
            21 -> {
                val ev = value as PeopleRefreshEvent
                (target as PeopleTabFragment).let { f ->
                    if (!f.isAdded) return Unit
                    // The keyboard is hidden only when the search layout exists and the event is
                    // enabled.
                    if (f.searchLayout != null) {
                        if (ev.enabled) AppUtils.hideKeyboard(f.searchInputBox)
                    }
                }
            }
            22 -> {
                val ev = value as StandardizedEvent
                (target as ProfilePublishedContent).let { f ->
                    val parent = f.binding!!.recyclerView
                    // The runnable is posted through the RecyclerView, so it runs on the main
                    // thread. binding!! throws if the view is already gone.
                    parent.post(ActivityRunnable(6, f, ev))
                }
            }
            23 -> {
                val ev = value as NotificationEvent
                // A null type returns early, which keeps the !! on the next line from throwing.
                // Matching is a substring check on the type.
                if (ev.type == null) return Unit
                if (ev.type!!.contains("updateNotifcationList")) {
                    (target as NotificationFragment).apply {
                        // Only the second flag is passed; the others keep their defaults.
                        if (isVisible) updateList(refresh = true)
                    }
                }
            }
            // Compares the questionIds of two QuestionItems. A null value fails the non-null cast
            // and throws.
            25 -> return (value as QuestionItem).questionId == (target as QuestionItem).questionId
            26 -> {
                val apbg = value as AwardsByGroup?
                (target as ProfileRecognitionAwardFragment).apply {
                    // Data arriving while the fragment is not RESUMED is dropped without touching
                    // the views.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        binding!!.apply {
                            ViewUtils.hide(skeletonLayoutRecognition)
                            ViewUtils.hide(clFirstToRecognize)
                            ViewUtils.show(contentParentLayout)
                        }

                        // Each of the three award groups yields its size, or 0 when its list is
                        // null or empty. The three sizes decide the empty state below.
                        val recurringSize = ListUtils.isNotEmpty(apbg?.recurringAwards).let { notEmpty ->
                            return@let if (!notEmpty) {
                                0
                            } else {
                                apbg?.recurringAwards?.let { recurringAwards ->
                                    if (adapter == null) {
                                        context?.let {
                                            adapter = RecurringAwardsAdapter(it, AwardCallback(this, 2))
                                            binding!!.recurringRecycler.layoutManager = RecurringAwardLayoutManager(recurringAwards)
                                            binding!!.recurringRecycler.onFlingListener = null
                                            SnapAttacher(0).attach(binding!!.recurringRecycler)
                                            binding!!.recurringRecycler.adapter = adapter
                                        }
                                    }
                                    // At most four recurring awards are shown. Six awards are cut
                                    // to subList(0, 4) and copied into a new ArrayList, while
                                    // recurringSize still reports 6.
                                    if (recurringAwards.size <= 4) adapter?.setItems(recurringAwards)
                                    else adapter?.setItems(ArrayList(recurringAwards.subList(0, 4)))
                                }
                                return@let apbg?.recurringAwards?.size ?: 0
                            }
                        }

                        val companySize = ListUtils.isNotEmpty(apbg?.dorlaZa).let { notEmpty ->
                            return@let if (!notEmpty) {
                                0
                            } else {
                                // One column for exactly one item and two otherwise, where a null
                                // size also gives two. The second argument, 1, is
                                // StaggeredGridLayoutManager.VERTICAL.
                                val spanCount = apbg?.dorlaZa?.size.let {
                                    if (it == 1) {
                                        StaggeredGridLayoutManager(1, 1)
                                     }
                                    else {
                                        StaggeredGridLayoutManager(2, 1)
                                     }
                                }
                                apbg?.dorlaZa?.let {
                                    // The layout manager is applied only when the adapter is first
                                    // created, so the manager built on later calls is discarded.
                                    if (peopleDetailsA == null) {
                                        context?.let {
                                            peopleDetailsA = AwardListAdapter(it, AwardCallback(this, 0), 1)
                                            binding!!.dorlaZaRecycler.layoutManager = spanCount
                                            binding!!.dorlaZaRecycler.adapter = peopleDetailsA
                                        }
                                    }
                                    peopleDetailsA?.setDorlaZa(it, false)
                                }
                                return@let apbg?.dorlaZa?.size ?: 0
                            }
                        }

                        // Defaults to 0 so an empty awards list counts as empty below.
                        var awardsSize = 0
                        if (ListUtils.isNotEmpty(apbg?.awards)) {
                            awardsSize = apbg?.awards?.size ?: 0
                            val mgr = apbg?.awards?.size.let {
                                if (it == 1) {
                                    StaggeredGridLayoutManager(1, 1)
                                }
                                else {
                                    StaggeredGridLayoutManager(2, 1)
                                }
                            }
                            apbg?.awards?.let {
                                if (peopleDetailsB == null) {
                                    context?.let {
                                        peopleDetailsB = AwardListAdapter(it, AwardCallback(this, 1), 0)
                                        with(binding!!) {
                                            awardsRecycler.run {
                                                // The spacing decoration is added only during first
                                                // setup, so repeated updates do not stack extra
                                                // spacing.
                                                addItemDecoration(SpacingItemDecoration(requireContext().resources.getDimension(R.dimen.dp_5).toInt(), 0))
                                                layoutManager = mgr
                                                adapter = peopleDetailsB
                                            }
                                        }
                                    }
                                }
                                peopleDetailsB?.setAwards(it, false)
                            }
                        }

                        // The whole group is handed to the layout binding whatever the list sizes
                        // are.
                        binding!!.awardsByGroup = apbg

                        // When all three groups are empty, the viewer's own profile hides the
                        // content and its bottom border. Another person's profile shows the
                        // first-to-recognize prompt instead.
                        if (recurringSize == 0 && awardsSize == 0 && companySize == 0) {
                            if (ThemeUtils.currentPeopleId() == viewModel.peopleId) {
                                ViewUtils.hide(binding!!.contentParentLayout)
                                ViewUtils.hide(binding!!.bottomBorderGroup)
                            } else {
                                ViewUtils.show(binding!!.clFirstToRecognize)
                                ViewUtils.hide(binding!!.contentParentLayout)
                            }
                        }

                        // The title shows the count in parentheses, for example " (5)" when
                        // countAwards returns 5.
                        binding!!.titleText.text = " (${ProfileRecognitionAwardFragment.countAwards(apbg)})"
                    }
                }
            }
            else -> {
                // Every index not listed above runs this check on the value and then the
                // nomination update.
                StringUtils.checkValue(value)
                dispatchNominationUpdate()
            }
        }
        return Unit
    }
}
