/*
 * Composes and submits a recognition for the selected people and award, with @mentions, #topics
 * and photo, video and file attachments. Four fragment-scoped view models feed a data-bound
 * layout: clicks emit events on the recognition, mention and media view models, and LiveData
 * observers push results back into the attachment adapters, the award card, the post button label
 * and the submit flag. When a mention or topic is picked, an HTML link and a span are written into
 * the MentionEditText, while the mention view model keeps the cursor ranges and the chosen items.
 * Submission runs only from the upload-completed and upload-failed observers, once no upload is
 * pending, and each submit result becomes a dialog or closes the activity. The binding exists only
 * between onCreateView and onDestroyView, and every `binding!!` use relies on that.
 */
package com.oblalin.aurora.zeus.recognition.ui.give_recognition

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.settings.SettingsStore
import attachments.AttachmentAdapter
import avatars.bindPeopleAvatars
import bindingadapters.DataBindingAdapter
import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.base.AttachmentBaseFragment
import com.oblalin.aurora.zeus.model.MentionSuggestionHelper
import com.oblalin.aurora.zeus.model.feed.AttachedFile
import com.oblalin.aurora.zeus.navigation_drawer.Feed.FileAttachement.RecyclerViewDataAdapter
import com.oblalin.aurora.zeus.recognition.interfaces.DialogCallback
import com.oblalin.aurora.zeus.uploadvideo.listner.UploadMediaState
import com.oblalin.aurora.zeus.utils.DialogUtil
import com.oblalin.aurora.zeus.utils.DialogUtil.MentionLimitCallback
import com.oblalin.aurora.zeus.utils.ExpandCollapseTextView.LinksClickInterface
import com.oblalin.aurora.zeus.views.MentionClickListener
import com.oblalin.aurora.zeus.views.MentionEditText
import databinding.CreateRecognitionBinding
import errors.ZeusExceptionCatcher
import helpers.AppUtils
import app.dialogs.DialogHelper
import app.dialogs.MentionLinkHelper
import imageloader.PicassoProvider
import java.util.Date
import media.MediaViewModel
import mentionedit.MentionTextWatcher
import mentionedit.SelectionActionCallback
import mentions.MentionItem
import mentionsearch.MentionViewModel
import messages.StringUtils
import peopleselection.PeopleSelectionViewModel
import photos.PhotoAttachmentAdapter
import iw.CreateRecognitionViewModel
import app.sorting.FieldComparator
import spans.MentionSpan
import theme.ThemedResourceProvider
import validation.StringValidator
import videomedia.VideoMediaManager
import viewutils.ViewUtils

/**
 * Besides building the screen, the fragment is itself the callback target for upload progress,
 * mention limits, mention editing, attachment rows, picker results, dialog responses and label
 * clicks, so most overrides below forward straight to a view model.
 */
class CreateRecognitionFragment :
    AttachmentBaseFragment(),
    UploadMediaState,
    MentionLimitCallback,
    MentionClickListener<MentionItem>,
    LinksClickInterface,
    MentionEditText.MentionCallbacks,
    RecyclerViewDataAdapter.ImageCallBack,
    AttachmentBaseFragment.ActivityResultCallback,
    DialogCallback,
    FlexBoxLayout.FlexLabelClickCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; methods that use `binding!!` throw if
     * called while no view exists.
     */
    private var binding: CreateRecognitionBinding? = null

    /**
     * All view models here are obtained with ViewModelProvider(this), so they are scoped to the
     * fragment and keep their state when only the view is destroyed and recreated.
     */
    private val recognitionViewModel by lazy {
        ViewModelProvider(this).get(CreateRecognitionViewModel::class.java)
    }

    private val mentionViewModel by lazy {
        ViewModelProvider(this).get(MentionViewModel::class.java)
    }

    private val mediaViewModel by lazy {
        ViewModelProvider(this).get(MediaViewModel::class.java)
    }

    /**
     * Only hasPeopleIds is read from this view model, in bindAwardDetails, to build the award's
     * people list.
     */
    private val navArgs by lazy {
        ViewModelProvider(this).get(PeopleSelectionViewModel::class.java)
    }

    private var photoAdapter: PhotoAttachmentAdapter? = null
    private var attachmentAdapter: AttachmentAdapter? = null

    private var mentionLinkHelper: MentionLinkHelper? = null
    private var mentionSuggestionHelper: MentionSuggestionHelper? = null
    /**
     * Reused buffer for the flex box labels; bindAwardDetails clears and refills it on every call,
     * so labels are never duplicated across rebinds.
     */
    private val sortedLabels = ArrayList<Any>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view models are handed to the layout so its binding expressions can read them, and
        // the view lifecycle owner lets LiveData in those expressions stop updating once the view
        // is destroyed.
        binding = CreateRecognitionBinding.inflate(layoutInflater, container, false).apply {
            viewModel = recognitionViewModel
            lifecycleOwner = viewLifecycleOwner
            mentionViewModel = this@CreateRecognitionFragment.mentionViewModel
            mediaViewModel = this@CreateRecognitionFragment.mediaViewModel
            picasso = PicassoProvider.getPicasso()
        }
        // Must come after the binding is assigned, because bindAwardDetails dereferences it with
        // `!!`.
        bindAwardDetails()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not held by the fragment between
        // view lifecycles.
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The award card is rebound each time the fragment becomes visible again, so recipients or
        // award details changed while it was hidden are shown.
        if (!hidden) {
            bindAwardDetails()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers this fragment with the base fragment for picker results (activityResult) and
        // dialog answers (dialogResponse).
        activityResultCallback = this
        recognitionDialogCallback = this
        val binding = binding!!
        // The cast assumes the attach area background is a GradientDrawable; any other drawable
        // type throws ClassCastException here. The stroke is 1dp wide in the brand color.
        val drawable = binding.attachArea.background as GradientDrawable
        drawable.setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            ThemedResourceProvider.getBrandColor()
        )
        context?.let {
            DataBindingAdapter.setSvgBackgroundColor(
                binding.rewardLayout.imgEdit,
                ContextCompat.getColor(it, R.color.white)
            )
        }
        ViewUtils.tintProgressBar(
            binding.progress,
            ThemedResourceProvider.getBrandColor()
        )
        AppUtils.setVisibilityForTablet(context, binding.tabletContainer)
        binding.messageEditText.hint = this.getText(R.string.recognition_recognizePoeple_placeholder)
        // The helper is created before it is handed to the edit text at the next steps, and
        // setSelectedMention later uses it to insert links.
        mentionLinkHelper = MentionLinkHelper(this, 4, resources.getString(R.string.common_see_more))
        mentionSuggestionHelper = MentionSuggestionHelper()
        binding.messageEditText.setMentionCallbacks(this)
        binding.messageEditText.setMentionLinkHelper(mentionLinkHelper)
        binding.messageEditText.customSelectionActionModeCallback = SelectionActionCallback()
        // The watcher is stored on the edit text and the same instance is then added as a
        // listener; setSelectedMention removes it and insertMentionSpan adds it back via
        // getMentionTextWatcher, so that stored instance must be the registered one.
        binding.messageEditText.setMentionTextWatcher(MentionTextWatcher(binding.messageEditText))
        binding.messageEditText.addTextChangedListener(binding.messageEditText.getMentionTextWatcher())
        // Sets loading before observers are attached, so the first state seen by the layout is the
        // loading one.
        initializeValues()
        observeChanges()
        binding.attachArea.setOnClickListener {
            mediaViewModel.emitHasMedia()
        }
        binding.addButton.setOnClickListener {
            recognitionViewModel.emitAddSend()
        }
        binding.mentionButton.setOnClickListener {
            recognitionViewModel.emitAddMention()
        }
        binding.imageButton.setOnClickListener {
            recognitionViewModel.emitAddPhoto()
        }
        // Adapters are created after observeChanges, but LiveData delivers values only once the
        // view lifecycle is started, which happens after onViewCreated returns, so the observers'
        // `?.` calls reach real adapters.
        photoAdapter = PhotoAttachmentAdapter(this)
        binding.photoList.adapter = photoAdapter
        attachmentAdapter = AttachmentAdapter(this)
        binding.attachmentList.adapter = attachmentAdapter
        // Item animations are off, so the full notifyDataSetChanged refreshes done by the
        // observers redraw rows without change animations.
        binding.attachmentList.itemAnimator = null
    }

    private fun initializeValues() {
        recognitionViewModel.loading.value = true
        // VideoMediaManager is used as an object, not constructed; it is initialised with this
        // fragment and then passed to the media view model.
        val videoMediaManager = VideoMediaManager
        videoMediaManager.initVideoMediaManger(this, "")
        mediaViewModel.updateVideoMediaManager(videoMediaManager)
    }

    private fun observeChanges() {
        recognitionViewModel.submitResult.observe(viewLifecycleOwner, Observer {
            handleSubmitResult(it)
        })

        recognitionViewModel.selectedPeople.observe(viewLifecycleOwner, Observer {
            bindAwardDetails()
        })

        mentionViewModel.mentionsState.observe(viewLifecycleOwner, Observer {
            handleMentionState(it)
        })

        // Images go to the photo list; videos and then files are joined, in that order, into one
        // list for the attachment adapter. Both adapters are fully refreshed on each change.
        mediaViewModel.attachmentChanges.observe(viewLifecycleOwner, Observer {
            photoAdapter?.updateAttachedFiles(it.images)
            photoAdapter?.notifyDataSetChanged()
            attachmentAdapter?.updateAttachedFiles(
                ArrayList<AttachedFile>().apply {
                    addAll(it.videos)
                    addAll(it.files)
                }
            )
            attachmentAdapter?.notifyDataSetChanged()
        })
        mediaViewModel.imageUploadEvents.observe(viewLifecycleOwner, Observer {
            photoAdapter?.onImageUploadCompleted(it.item, it.thumbnailUrl, it.fullUrl)
        })

        mediaViewModel.videoUploadEvents.observe(viewLifecycleOwner, Observer {
            attachmentAdapter?.onVideoUploadCompleted(it.item, it.thumbnailUrl, it.videoUrl, it.mediaId)
        })

        mediaViewModel.fileUploadEvents.observe(viewLifecycleOwner, Observer {
            attachmentAdapter?.onFileUploadCompleted(
                it.item,
                it.thumbnailUrl,
                it.fullUrl,
                it.mediaId
            )
        })

        recognitionViewModel.awardUpdates.observe(viewLifecycleOwner, Observer {
            bindAwardDetails()
        })

        // The progress bar is hidden on every error event; only a true value also shows the
        // no-internet dialog and makes the attachment list visible again.
        mediaViewModel.mediaErrors.observe(viewLifecycleOwner, Observer {
            binding?.progress?.isVisible = false
            if (it) {
                DialogUtil.showErrorDialog(activity,
                    SettingsStore.getInstance()
                        .getAccountString(R.string.common_no_internet_connection_title),
                    SettingsStore.getInstance()
                        .getAccountString(R.string.common_no_internet_message)
                )
                binding?.attachmentList?.visibility = View.VISIBLE
            }
        })

        // The button label follows the upload count: with 2 pending it reads "posting"; with 0
        // pending and an empty message it shows the add-recognition text; with 0 pending and some
        // text it shows the post label.
        mediaViewModel.pendingUploadCount.observe(viewLifecycleOwner, Observer { pending ->
            binding?.addNews.let {
                if (pending > 0) {
                    it?.text = getString(R.string.common_posting)
                } else if (TextUtils.isEmpty(binding?.messageEditText?.text.toString())) {
                    it?.text = getString(R.string.recognition_add_recognition_btn_txt)
                } else {
                    it?.text = getString(R.string.label_post)
                }
            }
            // Submit is first enabled only when no upload is pending; at zero, setSubmitEnabled
            // then refines it and may disable it again when there is neither text nor an
            // attachment.
            recognitionViewModel.submitEnabled.value = pending == ZERO
            if (pending == ZERO) {
                setSubmitEnabled()
            }
        })

        // Both completion and failure of an upload lead to the same check, so a failed upload does
        // not block submission once the pending count reaches zero.
        mediaViewModel.uploadCompleted.observe(viewLifecycleOwner, Observer {
            checkPendingUploadOrSubmit()
        })

        mediaViewModel.uploadFailed.observe(viewLifecycleOwner, Observer {
            checkPendingUploadOrSubmit()
        })

        mediaViewModel.mediaRemoved.observe(viewLifecycleOwner, Observer {
        })

        mentionViewModel.topicsState.observe(viewLifecycleOwner, Observer {
            handleTopicsState(it)
        })

        // Load award details if we do not have recipients yet.
        if (recognitionViewModel.hasRecipients.value.isNullOrEmpty()) {
            // Loads award details when the recipient list is null or empty.
            recognitionViewModel.refreshAwards(true)
        }
    }

    override fun activityResult(requestCode: Int, data: Intent) {
        // Without a network connection the picker result is dropped after an error toast, and
        // nothing is handed to the media view model.
        if (!AppUtils.isNetworkAvailable()) {
            StringUtils.showErrorToast("ERROR_INTERNETCONNECTION", activity as NetworkActivity)
            return
        }
        // The content resolver is set before any handler runs, as the handlers below run after it
        // is in place.
        mediaViewModel.contentResolver = requireContext().contentResolver

        // Request codes of the attachment pickers.
        when (requestCode) {
            233 -> mediaViewModel.handleImageResult(data)

            234 -> mediaViewModel.handleVideoResult(data)

            250 -> mediaViewModel.handleGalleryResult(data)

            // These two codes are passed through unchanged; any code not listed is ignored.
            256,
            257 -> mediaViewModel.handleRequestCode(requestCode)
        }
    }

    override fun dialogResponse(dialogType: String?) {
        // Only the "discard" response closes the activity; any other type, null included, is
        // ignored.
        if (dialogType == "discard") {
            activity?.finish()
        }
    }

    override fun getMentionedData(search: String?, isHash: Boolean) {
        // Once 25 or more people are in the mentions map, and no selection is being inserted, a
        // retry dialog is shown at the cursor instead of searching.
        if (!mentionViewModel.selectionActive && binding!!.messageEditText.getMentionsMap().size >= 25) {
            DialogHelper.getInstance().showRetryDialog(
                requireActivity(),
                binding!!.messageEditText.getSelectionEnd(),
                getString(R.string.mention_people_site_max_limit)
            )
        } else {
            // The search term is stored before branching, so it is kept even when no search runs.
            mentionViewModel.searchTerm = search
            when {
                isHash -> {
                    mentionViewModel.loadRecent()
                }
                mentionViewModel.selectionActive -> {
                    // no-op
                }
                // With no network and no other matching branch, nothing happens. When the
                // suggestion helper is null, the elvis default of false also skips the search.
                AppUtils.isNetworkAvailable() -> {
                    val noSuggestions = mentionSuggestionHelper?.peopleOrSiteNoSuggestionsString
                    val noData =
                        mentionSuggestionHelper?.isToLoadSuggestion(search, noSuggestions) ?: false
                    // A search is started only when isToLoadSuggestion returns true; the people
                    // list is shown and the empty state hidden before the results arrive through
                    // mentionsState.
                    if (noData) {
                        mentionViewModel.mentionLayoutVisible.value = true
                        mentionViewModel.peopleListVisible.value = true
                        mentionViewModel.emptyStateVisible.value = false
                        if (search != null) {
                            mentionViewModel.search(search)
                        }
                    }
                }
            }
        }
    }

    override fun getMentionedTopic(search: String?, isHash: Boolean) {
        // Topics are capped at 10 entries in the topics map; unlike people mentions, this check
        // does not depend on selectionActive.
        if (binding!!.messageEditText.getTopicsMap().size >= 10) {
            DialogHelper.getInstance().showRetryDialog(
                requireActivity(),
                binding!!.messageEditText.getSelectionEnd(),
                getString(R.string.mention_topics_max_limit)
            )
        } else {
            mentionViewModel.topicTerm = search
            when {
                isHash -> {
                    mentionViewModel.loadRecentTopics()
                }
                mentionViewModel.selectionActive -> {
                    // no-op
                }
                AppUtils.isNetworkAvailable() -> {
                    val noSuggestions = mentionSuggestionHelper?.topicNoSuggestionString
                    val noData =
                        mentionSuggestionHelper?.isToLoadSuggestion(search, noSuggestions) ?: false
                    if (noData) {
                        mentionViewModel.mentionLayoutVisible.value = true
                        mentionViewModel.peopleListVisible.value = true
                        mentionViewModel.emptyStateVisible.value = false
                        // Unlike the people search, the term is passed even when it is null.
                        mentionViewModel.searchTopics(search)
                    }
                }
            }
        }
    }

    override fun setHashStartandEnd(start: Int, end: Int) {
        // Stores the range of the topic being typed; setSelectedMention replaces this range with
        // the link and positions the span and cursor from hashStart.
        mentionViewModel.hashStart = start
        mentionViewModel.hashEnd = end
    }

    override fun setMentionStartandEnd(start: Int, end: Int) {
        // Stores the range of the people mention being typed, used in the same way as the topic
        // range by setSelectedMention.
        mentionViewModel.mentionEnd = end
        mentionViewModel.mentionStart = start
    }

    override fun setSelectedMention(data: MentionItem) {
        hideMentionLayout()
        try {
            // While this flag is true, getMentionedData and getMentionedTopic take their no-op
            // branch, so the text changes made by inserting the link do not start new searches;
            // the final hideMentionLayout clears it.
            mentionViewModel.selectionActive = true
            mentionViewModel.recordSelection(data)
            // Items whose listType is "topics" become #topics; every other item is treated as a
            // people mention.
            if (data.listType == "topics") {
                mentionViewModel.addTopic(data)
                binding!!.let { binding ->
                    if (binding.messageEditText.getTopicsMap()
                            .containsKey(data.name) &&
                        binding.messageEditText.getTopicsMap()[data.name]!! > 0
                    ) {
                        data.name?.apply {
                            binding.messageEditText.getTopicsMap()[this] =
                                binding.messageEditText.getTopicsMap()[data.name]!! + 1
                        }
                    } else {
                        data.name?.apply {
                            binding.messageEditText.getTopicsMap()[this] = 1
                        }
                    }
                    data.date = Date()
                    binding.messageEditText.setUserMentionedList(
                        mentionViewModel.mentionedUsers
                    )

                    val topic = "#${data.name}"
                    // The watcher is detached so inserting the link is not parsed as typing;
                    // insertMentionSpan reattaches it.
                    binding.messageEditText.removeTextChangedListener(binding.messageEditText.getMentionTextWatcher())
                    // Spaces become &nbsp; so a multi-word name stays one link, and a trailing
                    // space follows the closing tag. The link replaces the text from hashStart to
                    // hashEnd.
                    mentionLinkHelper?.insertLink(
                        binding.messageEditText,
                        "<a href='" + data.url + "'>" + topic.replace(
                            " ",
                            "&nbsp;"
                        ) + "</a> ",
                        mentionViewModel.hashStart,
                        mentionViewModel.hashEnd
                    )
                    data.name?.apply {
                        // The span starts one character before hashStart. For hashStart 5 and the
                        // name "Design", it covers 4 to 11, the seven characters of "#Design", and
                        // the cursor is set to 12, after the trailing space.
                        insertMentionSpan(
                            mentionViewModel.hashStart - 1,
                            mentionViewModel.hashStart + this.length,
                            topic
                        )
                        binding.messageEditText.setSelection(mentionViewModel.hashStart + this.length + 1)
                        binding.messageEditText.refreshMentions(binding.messageEditText.text)
                    }
                }
            } else {
                // Recent mentions are loaded only for the first people mention selected while this
                // view model exists; the flag blocks later reloads.
                if (!mentionViewModel.recentLoaded) {
                    mentionViewModel.loadRecentMentions()
                }
                mentionViewModel.recentLoaded = true
                mentionViewModel.addMention(data)
                binding!!.let { binding ->
                    if (binding.messageEditText.getMentionsMap()
                            .containsKey(data.name) &&
                        binding.messageEditText.getMentionsMap()[data.name]!! > 0
                    ) {
                        data.name?.apply {
                            binding.messageEditText.getMentionsMap()[this] =
                                binding.messageEditText.getMentionsMap()[data.name]!! + 1
                        }
                    } else {
                        data.name?.apply {
                            binding.messageEditText.getMentionsMap()[this] = 1
                        }
                    }
                    data.date = Date()

                    binding.messageEditText.setUserMentionedList(
                        mentionViewModel.mentionedUsers
                    )

                    // People mentions follow the same link, span and cursor steps as topics, but
                    // use mentionStart and mentionEnd, with the "@" prefix.
                    val mention = "@${data.name}"
                    binding.messageEditText.removeTextChangedListener(binding.messageEditText.getMentionTextWatcher())
                    mentionLinkHelper?.insertLink(
                        binding.messageEditText,
                        "<a href='" + data.url + "'>" + mention.replace(
                            " ",
                            "&nbsp;"
                        ) + "</a> ",
                        mentionViewModel.mentionStart,
                        mentionViewModel.mentionEnd
                    )

                    data.name?.apply {
                        insertMentionSpan(
                            mentionViewModel.mentionStart - 1,
                            mentionViewModel.mentionStart + this.length,
                            mention
                        )
                        binding.messageEditText.setSelection(mentionViewModel.mentionStart + this.length + 1)
                        binding.messageEditText.refreshMentions(binding.messageEditText.text)
                    }
                }
            }
            hideMentionLayout()
        } catch (e: Exception) {
            // Any exception during insertion is reported and printed rather than allowed to crash
            // the screen.
            ZeusExceptionCatcher.reportError(e)
            e.printStackTrace()
        }
    }

    private fun insertMentionSpan(start: Int, end: Int, mentionText: String) {
        // The span text has a trailing space, matching the space inserted after the link. With
        // SPAN_INCLUSIVE_EXCLUSIVE, text typed at the span's start joins it and text typed at its
        // end does not.
        val span = MentionSpan("$mentionText ")
        val binding = binding!!
        binding.messageEditText.text?.setSpan(
            span,
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Reattaches the watcher removed in setSelectedMention, so the two calls must stay paired.
        binding.messageEditText.addTextChangedListener(binding.messageEditText.getMentionTextWatcher())
    }

    override fun removeImage(position: Int) {
        // Attachment row callbacks below only forward to the media view model, which owns the
        // attachment list and the upload counts.
        mediaViewModel.removeAttachment(position)
    }

    override fun updateMediaProgress(mediaFileItems: AttachedFile) {
        mediaViewModel.updateUploadProgress(mediaFileItems)
    }

    override fun uploadFileFailed(mediaFileItems: AttachedFile) {
        mediaViewModel.markUploadFailed(mediaFileItems)
    }

    override fun uploadedFileSucessfully(mediaFileItems: AttachedFile) {
        mediaViewModel.markUploadSucceeded(mediaFileItems)
    }

    override fun retryImage(id: String?) {
        // A null id is ignored and no retry starts.
        id?.let {
            mediaViewModel.retryUpload(it)
        }
    }

    override fun clickedLink(id: String?, position: Int) {}

    override fun hideMentionLayout() {
        // Resets every suggestion flag to its hidden state and cancels any running suggestion
        // search, so results that are late cannot reopen the list.
        mentionViewModel.selectionActive = false
        mentionViewModel.mentionLayoutVisible.value = false
        mentionViewModel.peopleListVisible.value = false
        mentionViewModel.emptyStateVisible.value = true
        mentionViewModel.suggestionJob?.cancel()
    }

    override fun mentionLimitReached(position: Int) {
        // Deletes the single character just before position, for example the trigger typed past
        // the limit. The position must be at least 1, or the delete range starts at -1.
        val editable = binding!!.messageEditText.text
        editable?.delete(position - 1, position)
    }

    private fun handleMentionState(state: MentionViewState?) {
        // A null state matches no branch and changes nothing. ShowEmpty only turns on the empty
        // state; it does not hide the list.
        when (state) {
            MentionViewState.ShowLoading -> {
                mentionViewModel.mentionLayoutVisible.value = true
                mentionViewModel.peopleListVisible.value = true
                mentionViewModel.showLoading()
            }
            is MentionViewState.ShowData -> {
                mentionViewModel.updatePeopleData(state.items)
            }
            is MentionViewState.ShowEmpty -> {
                mentionViewModel.emptyStateVisible.value = true
            }
            MentionViewState.Hidden -> {
                mentionViewModel.mentionLayoutVisible.value = false
            }
        }
    }

    private fun handleTopicsState(state: TopicsViewState?) {
        // Topic results use the same visibility flags and the same people list as mentions, so
        // both suggestion types share one panel.
        when (state) {
            TopicsViewState.ShowLoading -> {
                mentionViewModel.mentionLayoutVisible.value = true
                mentionViewModel.peopleListVisible.value = true
                mentionViewModel.showLoading()
            }
            is TopicsViewState.ShowData -> {
                mentionViewModel.updatePeopleData(state.items)
            }
            is TopicsViewState.ShowEmpty -> {
                mentionViewModel.emptyStateVisible.value = true
            }
            TopicsViewState.Hidden -> {
                mentionViewModel.mentionLayoutVisible.value = false
            }
        }
    }

    private fun bindAwardDetails() {
        val binding = binding!!
        // Recipients come from buildAward with the selected people ids; avatars are drawn only
        // while the fragment has a context.
        binding.rewardLayout.peopleList = recognitionViewModel.buildAward(navArgs.hasPeopleIds)
        binding.rewardLayout.awardDetail = recognitionViewModel.awardDetail.value
        context?.let {
            binding.rewardLayout.peopleContainer.bindPeopleAvatars(
                binding.rewardLayout.peopleList,
                PicassoProvider.getPicasso(),
                it
            )
        }
        when {
            // A name containing "rti18n" is treated as a resource key: dots and colons become
            // underscores before the lookup, so "rti18n.a:b" is looked up as "rti18n_a_b". Any
            // other name is shown as it is.
            StringValidator.isValidString(recognitionViewModel.awardDetail.value?.awardName) &&
                recognitionViewModel.awardDetail.value?.awardName?.contains("rti18n") == true -> {
                binding.rewardLayout.titleText.text = context?.let {
                    getTranslatedText(
                        it,
                        recognitionViewModel.awardDetail.value?.awardName
                            ?.replace(".", "_")
                            ?.replace(":", "_")
                    )
                }
            }
            else -> {
                binding.rewardLayout.titleText.text = recognitionViewModel.awardDetail.value?.awardName
            }
        }
        when {
            // The description uses the same key rule as the title.
            StringValidator.isValidString(recognitionViewModel.awardDetail.value?.description) &&
                recognitionViewModel.awardDetail.value?.description?.contains("rti18n") == true -> {
                binding.rewardLayout.descriptionText.text = context?.let {
                    getTranslatedText(
                        it,
                        recognitionViewModel.awardDetail.value?.description
                            ?.replace(".", "_")?.replace(":", "_")
                    )
                }
            }
            else -> {
                binding.rewardLayout.descriptionText.text =
                    recognitionViewModel.awardDetail.value?.description
            }
        }

        // Display mentions followed by topics.
        val topics = recognitionViewModel.topicLabels.value ?: ArrayList()
        // Mentions and topics are sorted separately, then added one after the other, so the order
        // of the groups does not depend on the comparators.
        val mentions = recognitionViewModel.peopleLabels.value ?: ArrayList()
        sortedLabels.clear()
        sortedLabels.addAll(
            mentions.sortedWith(FieldComparator(6)))
        sortedLabels.addAll(
            topics.sortedWith(FieldComparator(7)))

        binding.rewardLayout.labelsFlexBox.setFlexLabelClickCallback(this)
        binding.rewardLayout.labelsFlexBox.setLabels(
            sortedLabels,
            ThemedResourceProvider.getBrandColor()
        )
    }

    // Looks up a string resource by its key, falling back to the key itself.
    private fun getTranslatedText(context: Context, key: String?): String {
        // getIdentifier returns 0 for an unknown name, and getString(0) throws
        // Resources.NotFoundException, a RuntimeException, so the raw key is returned instead; a
        // null key gives an empty string.
        return try {
            context.getString(context.resources.getIdentifier(key, "string", context.packageName))
        } catch (e: RuntimeException) {
            key ?: ""
        }
    }

    // Submitting stays possible unless there is no text, no attachment and no pending upload.
    private fun setSubmitEnabled() {
        // Also clears any visible error. Example: an empty attachment list, empty text and 0
        // pending disables submit; one attachment, or any text, keeps it enabled. A null
        // attachment list or null text leaves it enabled.
        recognitionViewModel.isErrorVisible.value = false
        val attachments = mediaViewModel.attachments
        var enabled = true
        if (attachments != null && attachments.isEmpty()) {
            val text = binding!!.messageEditText.text
            if (text != null && text.isEmpty() &&
                (mediaViewModel.pendingUploadCount.value ?: ZERO) == ZERO
            ) {
                enabled = false
            }
        }
        recognitionViewModel.submitEnabled.value = enabled
    }

    private fun checkPendingUploadOrSubmit() {
        // Submits only when the pending count is exactly zero; a null count does not submit.
        if (mediaViewModel.pendingUploadCount.value == ZERO) {
            recognitionViewModel.submitCreateRecognition(
                text = binding?.messageEditText?.text,
                mediaItems = mediaViewModel.createMediaItems(),
                mentionUsers = mentionViewModel.mentionedUsers,
                mentionTopics = mentionViewModel.mentionedTopics,
                isPrivate = binding?.anonymousCB?.isChecked == true
            )
        }
    }

    private fun handleSubmitResult(state: SubmitResult?) {
        when (state) {
            // Validation and missing-award failures show an alert dialog through recognitionUtil;
            // nothing is shown when recognitionUtil is null.
            SubmitResult.ValidationError -> {
                recognitionUtil?.showAlertDialog(
                    getString(R.string.sb_not_sure_about_it),
                    getString(R.string.seem_to_have_left_blank),
                    getString(R.string.mentions_limit_exceeded),
                    R.drawable.alert_circle
                )
            }
            SubmitResult.AwardNotSelected -> {
                recognitionUtil?.showAlertDialog(
                    getString(R.string.sb_not_sure_about_it),
                    getString(R.string.you_have_not_selected_any_milestone_recognition),
                    getString(R.string.mentions_limit_exceeded),
                    R.drawable.alert_circle
                )
            }
            SubmitResult.Exceeded -> {
                activity?.let { context ->
                    DialogHelper.getInstance().showRecognitionLimit(context)
                }
            }
            SubmitResult.AwardsError -> {
                DialogUtil.showErrorDialog(
                    activity,
                    SettingsStore.getInstance()
                        .getAccountString(R.string.common_error_title),
                    SettingsStore.getInstance()
                        .getAccountString(R.string.common_error_message)
                )
            }
            // postValue delivers the flag to observers on the main thread, even if this runs
            // elsewhere; the activity is then closed.
            SubmitResult.Created -> {
                PostListBinding.getInstance().postInsertedLiveData.postValue(true)
                activity?.finish()
            }
            // Generic errors and a null result produce no feedback here.
            SubmitResult.Error -> {
                // no-op
            }
            null -> {
                // no-op
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun flexItemClicked(s: Boolean, list: ArrayList<*>) {}

    override fun increaseBottomMargin(margin: Int) {}

    companion object {
        /**
         * Used for the pending-upload comparisons in the observers, setSubmitEnabled and
         * checkPendingUploadOrSubmit.
         */
        private const val ZERO = 0
    }
}
