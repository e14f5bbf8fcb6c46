/*
 * Holds static helpers for a post composer and several screens, plus one class whose instances act
 * as small adapters for Retrofit, Glide, Firebase, AndroidX lifecycle and OkHttp logging. The
 * mention and topic helpers work as a chain. e and f send typed text into MentionsViewModel
 * searches, and when a per-post cap is reached they show a limit dialog through s. q then inserts
 * the chosen item as a linked span in the MentionEditText and counts repeats in that edit text's
 * maps. Most fragment builders put their arguments in a fresh Bundle under fixed keys. r builds a
 * bottom sheet that lists questions for deletion.
 */
package retrofit2

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.Spanned
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.application.BaseApplication
import bindings.SheetDeleteBinding
import bindings.SheetDeleteBindingImpl
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.android.gms.tasks.Continuation
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.iid.FirebaseInstanceId
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.model.MentionSuggestions
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.SiteDashboardBaseFragment
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeWithAwardShowAllFragment
import okhttp3.logging.HttpLoggingInterceptor
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.sfcore.views.MentionEditText
import common.AppUtils
import app.feed.ExpandableTextHelper
import app.feed.FeedDialogs
import dialog.SheetDialog
import dialoghelpers.AppSchedulerProvider as PageRepository
import links.LinkUtils
import app.navigation.drawer.FooterClickListener
import app.mentions.MentionsViewModel
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UnitModelLoader
import questiondetail.QuestionDetailBaseViewModel
import questions.DeleteAdapterCallback
import recycler.RecyclerAdapter
import sheets.BottomSheetShowListener
import spans.MentionSpan
import suggestion.MentionData
import app.token.sync.TokenSyncManager
import theme.ThemeState
import tint.TintUtils
import java.security.MessageDigest
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min

/**
 * One class implements many unrelated interfaces, and each shared instance below serves as one of
 * them. The instance methods read no instance state.
 */
open class a_2 : Converter<Any, String>, CreationExtras.Key<Any>, ViewModelProvider.Factory,
    ResourceTranscoder<Any, Any>, Option.CacheKeyUpdater<Any>, ComponentFactory<Any>,
    Continuation<Any, Any>, HttpLoggingInterceptor.Logger, IRecyclerViewClickListener,
    ModelLoaderFactory<Any, Any>, CoroutineContext.Key<CoroutineContext.Element> {

    companion object {
        /**
         * The Int fields start at -1 and the lists at null, and no code in this class writes them.
         */
        @JvmField
        var A: a_2? = null

        @JvmField
        var A0 = -1

        @JvmField
        var C0 = -1

        @JvmField
        var D0 = -1

        @JvmField
        var E0: List<*>? = null

        @JvmField
        var F0 = -1

        @JvmField
        var G0 = -1

        @JvmField
        var w0 = -1

        @JvmField
        var x0 = -1

        @JvmField
        var y0: List<*>? = null

        @JvmField
        var z0 = -1

        /**
         * Each of the nine shared instances uses the no-argument constructor, so none of them
         * configures a swipe behavior.
         */
        @JvmField
        val f_2 = a_2()

        @JvmField
        val s = a_2()

        @JvmField
        val X = a_2()

        @JvmField
        val Y = a_2()

        @JvmField
        val Z = a_2()

        @JvmField
        val f0 = a_2()

        @JvmField
        val B0 = a_2()

        @JvmField
        val H0 = a_2()

        @JvmField
        val I0 = a_2()

        /**
         * Maps a storage provider key to its localized display name. Kotlin's lowercase() ignores
         * the device locale, so "GDrive" and "gdrive" hit the same branch. The Google Drive and
         * Box names are upper-cased with Locale.ROOT so the result does not depend on the device
         * locale. Any other value, including null, leaves the initial empty result.
         */
        @JvmStatic
        fun c(sourceType: String?): String {
            var localizedSourceName = ""
            when (sourceType?.lowercase()) {
                "gdrive", "googledrive" -> localizedSourceName =
                    BaseApplication.instance.resources.getString(R.string.file_gdrive)
                        .uppercase(Locale.ROOT)
                "sharepoint" -> localizedSourceName =
                    BaseApplication.instance.resources.getString(R.string.globalsearch_sharepoint)
                "box" -> localizedSourceName =
                    BaseApplication.instance.resources.getString(R.string.globalsearch_box)
                        .uppercase(Locale.ROOT)
                "dropbox" -> localizedSourceName =
                    BaseApplication.instance.resources.getString(R.string.globalsearch_dropbox)
                "onedrive" -> localizedSourceName =
                    BaseApplication.instance.resources.getString(R.string.globalsearch_onedrive)
            }
            return localizedSourceName
        }

        /**
         * Handles an @-mention query. With 25 or more names already in mentionsMap and no page
         * load running, it shows the people and site limit dialog at the cursor and stops.
         * Otherwise it stores the query and then either loads the next page, or, when idle and
         * online, starts a new search if MentionSuggestions agrees. A null mentionSuggestions
         * compares as not true, so no search starts.
         */
        @JvmStatic
        fun e(
            context: Context,
            postEditText: MentionEditText,
            mentionsViewModel: MentionsViewModel,
            mention: String?,
            mentionSuggestions: MentionSuggestions?,
            isLoadFromPagination: Boolean,
            dialogUtil: FeedDialogs
        ) {
            // While isLoadingMore is true the cap is not checked, and after that only a pagination
            // request does anything more.
            if (postEditText.mentionsMap.size >= 25 && !mentionsViewModel.isLoadingMore) {
                s(dialogUtil, context, postEditText.getSelectionEnd(), true)
                return
            }
            // The query is stored on every path past the cap, including pagination, before any
            // load starts.
            mentionsViewModel.query = mention
            if (isLoadFromPagination) {
                mentionsViewModel.loadMoreMentions()
            } else if (!mentionsViewModel.isLoadingMore) {
                if (AppUtils.isNetworkAvailable()) {
                    val suggestionNoMatchString = mentionSuggestions?.peopleOrSiteNoSuggestionsString
                    // If isToLoadSuggestion accepts a null mention, startLoading still runs, but
                    // no search follows.
                    if (mentionSuggestions?.isToLoadSuggestion(mention, suggestionNoMatchString) == true) {
                        mentionsViewModel.startLoading()
                        mention?.let {
                            mentionsViewModel.search(it)
                        }
                    }
                }
            }
        }

        /**
         * Topic counterpart of e, with a cap of 10 entries in topicsMap. Unlike e, this cap is
         * checked even while a page is loading. The limit dialog gets the topics message, and
         * searchTopics is called even when inputString is null.
         */
        @JvmStatic
        fun f(
            context: Context,
            postEditText: MentionEditText,
            mentionsViewModel: MentionsViewModel,
            inputString: String?,
            mentionSuggestions: MentionSuggestions?,
            isLoadFromPagination: Boolean,
            dialogUtil: FeedDialogs
        ) {
            if (postEditText.topicsMap.size >= 10) {
                s(dialogUtil, context, postEditText.getSelectionEnd(), false)
                return
            }
            mentionsViewModel.topicQuery = inputString
            if (isLoadFromPagination) {
                mentionsViewModel.loadMoreTopics()
            } else if (!mentionsViewModel.isLoadingMore) {
                if (AppUtils.isNetworkAvailable()) {
                    val suggestionNoMatchString = mentionSuggestions?.topicNoSuggestionString
                    if (mentionSuggestions?.isToLoadSuggestion(
                            inputString,
                            suggestionNoMatchString
                        ) == true
                    ) {
                        mentionsViewModel.startLoading()
                        mentionsViewModel.searchTopics(inputString)
                    }
                }
            }
        }

        /**
         * Puts the suggested values list, the award id and an optional caller bundle into the new
         * fragment's arguments. The caller bundle is nested under "bundle", not merged.
         */
        @JvmStatic
        fun h(
            suggestedCompanyValueList: ArrayList<out Parcelable>,
            awardId: String,
            bundle: Bundle?
        ): CompanyValueFragment {
            val fragment = CompanyValueFragment()
            val bundleData = Bundle()
            bundleData.putParcelableArrayList("suggested_company_value", suggestedCompanyValueList)
            bundleData.putString("award_id", awardId)
            bundleData.putBundle("bundle", bundle)
            fragment.arguments = bundleData
            return fragment
        }

        /**
         * Both branches write profileId, so the key is present whichever way the hasValue check
         * goes.
         */
        @JvmStatic
        fun i(userId: String): ProfileFragmentNew {
            val fragment = ProfileFragmentNew()
            fragment.arguments = Bundle()
            if (AppUtils.hasValue(userId)) fragment.requireArguments().putString("profileId", userId) else fragment.requireArguments()
                .putString("profileId", "")
            return fragment
        }

        /**
         * The caller's bundle is nested under "data" next to the source tag, not merged into the
         * arguments.
         */
        @JvmStatic
        fun j(bundle: Bundle, comingFrom: String): QuestionListFragment {
            val fragment = QuestionListFragment()
            val bundles = Bundle()
            bundles.putString("coming_form", comingFrom)
            bundles.putBundle("data", bundle)
            fragment.arguments = bundles
            return fragment
        }

        /**
         * putParcelable accepts a null delegateItem and stores the null under its key.
         */
        @JvmStatic
        fun k(
            isRecognizeFlow: Boolean,
            delegateItem: DelegateItem?
        ): UserSelectionFragment {
            val fragment = UserSelectionFragment()
            val extras = Bundle()
            extras.putBoolean("isRecognitionFlow", isRecognizeFlow)
            extras.putParcelable("delegate_item", delegateItem)
            fragment.arguments = extras
            return fragment
        }

        /**
         * The notification position is stored even when comingFromNotification is false, which is
         * the case every time p calls this.
         */
        @JvmStatic
        fun l(
            notificationPosition: Int,
            bundle: ArrayList<out Parcelable>,
            comingFromNotification: Boolean
        ): ManageAwardListShowAllFragment {
            val fragment = ManageAwardListShowAllFragment()
            val bundleData = Bundle()
            bundleData.putParcelableArrayList("award_list", bundle)
            bundleData.putString("param2", "")
            bundleData.putBoolean("comingFromNotification", comingFromNotification)
            bundleData.putInt("NOTIFICATION_POSITION", notificationPosition)
            fragment.arguments = bundleData
            return fragment
        }

        /**
         * Passes only the award list. The receiving fragment gets no other arguments from this
         * builder.
         */
        @JvmStatic
        fun m(awardList: ArrayList<out Parcelable>): RecognizeWithAwardShowAllFragment {
            val fragment = RecognizeWithAwardShowAllFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("award_list", awardList)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * All four values are stored unconditionally, so a null siteId, bundle or filter is
         * written as null.
         */
        @JvmStatic
        fun n(
            type: Int,
            siteId: String?,
            bundle: Bundle?,
            filter: String?
        ): ContentFragment {
            val fragment = ContentFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putBundle("data", bundle)
            args.putString("siteId", siteId)
            args.putString("filter", filter)
            fragment.arguments = args
            return fragment
        }

        /**
         * anniversaryType is stored under the generic key "param1".
         */
        @JvmStatic
        fun o(anniversaryType: Int): HireAndCelebrationFragment {
            val fragment = HireAndCelebrationFragment()
            val args = Bundle()
            args.putInt("param1", anniversaryType)
            fragment.arguments = args
            return fragment
        }

        /**
         * Shortcut for l with comingFromNotification set to false. The list comes first here but
         * second in l's parameter order.
         */
        @JvmStatic
        fun p(
            bundle: ArrayList<out Parcelable>,
            notificationPosition: Int
        ): ManageAwardListShowAllFragment {
            return l(notificationPosition, bundle, false)
        }

        /**
         * Inserts a chosen suggestion into the post text. The first try registers the item as an
         * author and decides topic or mention from listType. Any failure there, including a null
         * listType, is reported, and the method returns before the text changes. The second try
         * saves the item, raises its count, puts the link HTML over the recorded range and lays a
         * MentionSpan over it. Exceptions there are reported and not rethrown.
         */
        @JvmStatic
        fun q(
            data: MentionData,
            postEditText: MentionEditText,
            mentionsViewModel: MentionsViewModel,
            expandableTextHelper: ExpandableTextHelper
        ) {
            mentionsViewModel.resetSuggestions()
            val isTopic: Boolean
            val finalList: ArrayList<*>
            try {
                mentionsViewModel.isLoadingMore = true
                mentionsViewModel.addAuthor(data)
                // The !! turns a null listType into an exception, which the catch below reports
                // before returning.
                isTopic = data.listType!!.contains("topics")

                finalList = mentionsViewModel.authorList
            } catch (e: Exception) {
                okio.v.G(e)
                e.printStackTrace()
                return
            }
            try {
                // The two branches run the same steps. The topic branch uses "#", topicsMap and
                // hashStart/hashEnd. The mention branch uses "@", mentionsMap and
                // mentionStart/mentionEnd.
                if (isTopic) {
                    mentionsViewModel.saveTopic(data)
                    // Count how often the same topic has been inserted
                    if (postEditText.topicsMap.containsKey(data.name) && postEditText.topicsMap[data.name] as Int > 0) {
                        // A known name with a positive count is raised by one, so 2 becomes 3. A
                        // null name leaves the map unchanged.
                        data.name?.let {
                            postEditText.topicsMap[it] = postEditText.topicsMap[data.name] as Int + 1
                        }
                    } else {
                        // A first use, or a stored count of zero or less, sets the count to 1.
                        data.name?.let { postEditText.topicsMap[it] = 1 }
                    }
                    data.date = Date()
                    postEditText.setUserMentionedList(finalList)
                    val link = "#" + data.name
                    postEditText.beginMentionEdit()

                    // When data.url is null, setEditTextHtml receives a null link.
                    expandableTextHelper.setEditTextHtml(
                        postEditText,
                        data.url?.let { LinkUtils.buildLink(it, link) },
                        mentionsViewModel.hashStart,
                        mentionsViewModel.hashEnd
                    )
                    val name = data.name
                    if (name != null) {
                        val start = mentionsViewModel.hashStart
                        // The span starts one character before the cursor start and ends after the
                        // name. Example: hashStart 6 and name "news" (length 4) give a span
                        // of 5..10, and the cursor goes to 11.
                        val end = start + name.length
                        val mentionSpan = MentionSpan(link + " ")
                        // With SPAN_INCLUSIVE_EXCLUSIVE, text typed at the span's start joins the
                        // span, and text typed right after its end does not.
                        postEditText.text?.setSpan(
                            mentionSpan,
                            start - 1,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        postEditText.endMentionEdit()
                        postEditText.setSelection(mentionsViewModel.hashStart + name.length + 1)
                        postEditText.updateText(
                            postEditText.text
                        )
                    }
                } else {
                    // A new mention list is asked for only when hasMore was false. hasMore is then
                    // set to true.
                    if (!mentionsViewModel.hasMore) {
                        mentionsViewModel.refreshMentions()
                    }
                    mentionsViewModel.hasMore = true
                    mentionsViewModel.saveMention(data)
                    // Count how often the same person or site has been mentioned
                    if (postEditText.mentionsMap.containsKey(data.name) && postEditText.mentionsMap[data.name] as Int > 0) {
                        data.name?.let {
                            postEditText.mentionsMap[it] = postEditText.mentionsMap[data.name] as Int + 1
                        }
                    } else {
                        data.name?.let { postEditText.mentionsMap[it] = 1 }
                    }
                    data.date = Date()
                    postEditText.setUserMentionedList(finalList)
                    val link = "@" + data.name
                    postEditText.beginMentionEdit()

                    expandableTextHelper.setEditTextHtml(
                        postEditText,
                        data.url?.let { LinkUtils.buildLink(it, link) },
                        mentionsViewModel.mentionStart,
                        mentionsViewModel.mentionEnd
                    )
                    val name = data.name
                    if (name != null) {
                        val length = name.length
                        val start: Int = mentionsViewModel.mentionStart
                        // Same arithmetic as the topic branch. mentionStart 3 with name
                        // "Ann" gives span 2..6 and cursor 7.
                        val end = start + length
                        val mentionSpan = MentionSpan(link + " ")
                        postEditText.text?.setSpan(
                            mentionSpan,
                            start - 1,
                            end,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        postEditText.endMentionEdit()
                        postEditText.setSelection(mentionsViewModel.mentionStart + name.length + 1)
                        postEditText.updateText(
                            postEditText.text
                        )
                    }
                }
                // Suggestions are reset a second time only after a successful insert. An exception
                // in the block above skips this reset.
                mentionsViewModel.resetSuggestions()
            } catch (e: Exception) {
                // The exception goes to okio.v.G, its stack trace is printed, and it is not
                // rethrown, so the caller sees a normal return.
                okio.v.G(e)
                e.printStackTrace()
            }
        }

        /**
         * Opens a bottom sheet that lists the questions offered for deletion and cannot be
         * dragged. A null or empty list goes to showEmptyDeleteSheet instead, and nothing else is
         * built. Otherwise the delete layout is inflated and the dialog is handed to its binding.
         * A RecyclerAdapter with DeleteAdapterCallback shows the items, and the action button
         * confirms through onConfirmListener. BottomSheetShowListener gets the behavior, binding,
         * layout manager and list for when the dialog is shown.
         */
        @JvmStatic
        fun r(
            context: Activity,
            sheetQuestionList: ArrayList<*>?,
            onConfirmListener: DialogInterface.OnClickListener,
            quesDetailViewModel: QuestionDetailBaseViewModel,
            detailPageCallback: IQuestionDetailPageCallback?,
            questionListCallback: IQuestionListCallback?,
            isDetailPage: Boolean
        ) {
            if (sheetQuestionList == null || sheetQuestionList.isEmpty()) {
                PageRepository.showEmptyDeleteSheet(
                    context, true, onConfirmListener,
                    quesDetailViewModel
                )
                return
            }

            val dialog = SheetDialog(context, R.style.SheetDialog)
            val window = dialog.window
            // The window can be null, so the transparent background is set through ?. and silently
            // skipped in that case.
            window?.setBackgroundDrawableResource(android.R.color.transparent)

            // The cast throws ClassCastException if the inflated layout's binding is not a
            // SheetDeleteBinding.
            val sheetBinding = androidx.databinding.DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(
                LayoutInflater.from(context),
                R.layout.sf_question_delete_bottomsheet_layout,
                null,
                false,
                null
            ) as SheetDeleteBinding
            dialog.setContentView(sheetBinding.root)

            // Hand the dialog to the binding and schedule a rebind
            val bindingImpl = sheetBinding as SheetDeleteBindingImpl
            bindingImpl.dialog = dialog
            // The flag is OR-ed in under the binding's own monitor, so bits already pending stay
            // set and a concurrent rebind sees a consistent value.
            synchronized(bindingImpl) {
                bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 4L
            }
            bindingImpl.notifyPropertyChanged(42)
            bindingImpl.requestRebind()

            val themeValue = ThemeState.current
            val shape = sheetBinding.actionButton
            TintUtils.setTintedIconBackground(context, shape)

            val adapter = RecyclerAdapter(
                DeleteAdapterCallback(
                    isDetailPage,
                    questionListCallback,
                    detailPageCallback
                ), false, true
            )

            val layoutManager = LinearLayoutManager(context)
            sheetBinding.recyclerView.adapter = adapter
            sheetBinding.recyclerView.layoutManager = layoutManager

            // Click handling goes to FooterClickListener, which receives both the confirm listener
            // and the dialog.
            sheetBinding.actionButton.setOnClickListener(
                FooterClickListener(
                    29,
                    onConfirmListener,
                    dialog
                )
            )
            // The list is non-null here because of the early return above.
            sheetQuestionList?.let {
                adapter.setItems(it)
            }
            // BottomSheetBehavior.from needs the root's parent, which exists only after
            // setContentView. Moving this line above that call would make the cast to View fail on
            // a null parent.
            val bottomSheetBehavior = BottomSheetBehavior.from(sheetBinding.root.parent as View)
            bottomSheetBehavior.isDraggable = false
            dialog.setOnShowListener(
                BottomSheetShowListener(
                    bottomSheetBehavior,
                    sheetBinding,
                    layoutManager,
                    sheetQuestionList,
                    1
                )
            )
            dialog.show()
        }

        /**
         * Shows the limit dialog at the cursor. isPeopleLimit chooses the people and site message
         * over the topics message: e passes true and f passes false.
         */
        @JvmStatic
        fun s(
            dialogUtil: FeedDialogs,
            context: Context,
            cursorStart: Int,
            isPeopleLimit: Boolean
        ) {
            dialogUtil.showOkDialog(
                context,
                cursorStart,
                if (isPeopleLimit) context.getString(R.string.mention_people_site_max_limit) else context.getString(
                    R.string.mention_topics_max_limit
                )
            )
        }

        /**
         * Reads the site id held statically on SiteDashboardBaseFragment at the moment of the
         * call.
         */
        @JvmStatic
        fun g(): String = SiteDashboardBaseFragment.siteid_atDashboard

    }

    constructor()

    constructor(restart: Int)

    /**
     * Each alpha distance is clamped into 0..1, which leaves 0.1 and 0.6 unchanged. The swipe
     * direction is set to 0.
     */
    constructor(behavior: SwipeDismissBehavior<*>) {
        behavior.setStartAlphaSwipeDistance(min(max(0f, 0.1f), 1f))
        behavior.setEndAlphaSwipeDistance(min(max(0f, 0.6f), 1f))
        behavior.setSwipeDirection(0)
    }

    /**
     * The first call creates the shared TokenSyncManager, and later calls return that same
     * instance. The check and the creation both happen under a lock shared by every instance.
     */
    fun d(): TokenSyncManager {
        synchronized(a_2::class.java) {
            if (TokenSyncManager.instance == null) TokenSyncManager.instance = TokenSyncManager()
            return TokenSyncManager.instance!!
        }
    }

    /**
     * This factory creates no resources of its own, so teardown has nothing to release.
     */
    override fun teardown() {
    }

    /**
     * Logs at level 3 only if a(3) allows it.
     */
    fun b(message: String) {
        if (a(3)) {
            Log.d("FirebaseCrashlytics", message, null)
        }
    }

    /**
     * Levels 4 (INFO) and above always pass. Lower levels depend on Log.isLoggable for the tag, so
     * b (DEBUG) and t (VERBOSE) stay silent unless that tag is enabled, while u (WARN) always
     * logs.
     */
    fun a(level: Int): Boolean {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level)
    }

    /**
     * Wraps the FirebaseInstanceId taken from the component container in an
     * InstanceIdInternalAdapter.
     */
    override fun create(container: ComponentContainer): Any {
        return com.google.firebase.iid.InstanceIdInternalAdapter(container.get(FirebaseInstanceId::class.java))
    }

    /**
     * Returns -1 whatever the task's outcome, without reading the task.
     */
    override fun then(task: com.google.android.gms.tasks.Task<Any>): Any {
        return -1
    }

    override fun onItemClick(itemObject: Any?) {
    }

    fun t(message: String) {
        if (a(2)) {
            Log.v("FirebaseCrashlytics", message, null)
        }
    }

    fun u(message: String, exception: Exception?) {
        if (a(5)) {
            Log.w("FirebaseCrashlytics", message, exception)
        }
    }

    /**
     * Returns the shared UnitModelLoader instance on every call.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return UnitModelLoader.getInstance()
    }

    /**
     * Ignores the extras and delegates to the one-argument create.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return create(modelClass)
    }

    /**
     * Needs a no-argument constructor that reflection can reach. InstantiationException and
     * IllegalAccessException are wrapped in a RuntimeException that names the class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        try {
            return modelClass.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    /**
     * Adds nothing to the digest, so this option's value never changes Glide's cache key.
     */
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
    }

    /**
     * Identity transcode: the input resource is returned as is.
     */
    override fun transcode(
        toTranscode: Resource<Any>,
        options: com.bumptech.glide.load.Options
    ): Resource<Any> {
        return toTranscode
    }

    /**
     * Converts any value with toString, so the request text is whatever that object's toString
     * returns.
     */
    override fun convert(value: Any): String {
        return value.toString()
    }

    /**
     * Sends each OkHttp log line to okio.v.E under the tag "NetworkData".
     */
    override fun log(message: String) {
        okio.v.E("NetworkData", message)
    }

}
