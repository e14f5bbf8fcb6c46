/*
 * Lets a user give an award by showing the selected recipients, tag and stream labels and the
 * expected publish date, then taking a message with @mentions and #topics, collecting attachments
 * and publishing. Award data lives in the activity-scoped GiveAwardViewModel, which this fragment
 * reads when drawing and tells to publish; search state lives in MentionsViewModel, and picked
 * files reach attachedFiles through ComposeViewModel observers. Typing in the message field calls
 * back into this fragment, which stores positions and terms on MentionsViewModel and starts
 * searches. On a chosen suggestion it writes a linked span into the field and counts it in the
 * field's maps, and once mentionsReady fires, those maps and the text go to uploadAttachments. The
 * binding exists only between onCreateView and onDestroyView, and the host context must implement
 * IGiveDraleLorAwardListener.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import mentiondata.MentionData
import com.oblalin.aurora.sfcore.model.feed.MediaFileItem
import app.helpers.AppUtils
import network.NetworkUtils as NetworkUtil
import app.feed.ViewUtils
import app.binding.FragmentDraleLorGiveAwardFragmentBinding
import app.mentions.MentionsViewModel
import app.application.BaseApplication
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import app.viewmodel.RepositoryViewModelFactory
import com.simpplr.cb.softbanksbgi.R
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.views.MentionEditText
import com.oblalin.aurora.sfcore.base.AttachmentBaseFragment
import com.oblalin.aurora.sfcore.model.MentionSuggestions
import com.oblalin.aurora.sfcore.utils.DialogUtil
import com.oblalin.aurora.sfcore.views.MentionClickListener
import seemore.SeeMoreHelper
import theme.ThemeUtils
import spans.MentionSpan
import mentiontext.SelectionActionCallback
import mentiontext.MentionTextWatcher
import viewmodel.GiveAwardViewModel
import okio.v
import compose.ComposeViewModel
import imageloading.PicassoProvider
import labels.LabelAdapter
import links.LinkUtils
import session.SessionManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Several implemented callbacks are empty; the mention callbacks record positions and terms on
 * mentionsViewModel, which setSelectedMention later reads to place the chosen mention.
 */
class DraleLorGiveAwardFragment : AttachmentBaseFragment(), ExpandCollapseTextView.LinksClickInterface,
    FlexBoxLayout.FlexLabelClickCallback,
    MentionClickListener<MentionData>,
    DialogUtil.MentionLimitCallback, MentionEditText.MentionCallbacks{

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this fragment and created on first access through the lazy wrapper.
     */
    val mentionsViewModel by lazy { viewModels<MentionsViewModel> { RepositoryViewModelFactory("mentionRepositoryNew", 0) }.value }

    var listener : IGiveDraleLorAwardListener ?= null
    var labelAdapter: LabelAdapter? = null
    var binding: FragmentDraleLorGiveAwardFragmentBinding?= null
    var mentionSuggestions: MentionSuggestions? = null
    val composeViewModel by lazy { viewModels<ComposeViewModel> { viewModelFactory }.value}
    /**
     * Activity-scoped, so the award, recipients, tags and publishing state are shared with the
     * host activity and outlive this fragment's view.
     */
    val giveAwardViewModel by lazy { activityViewModels<GiveAwardViewModel> { viewModelFactory }.value}
    /**
     * Built in onCreateView; setSelectedMention returns at once while it is still null.
     */
    var seeMoreHelper : SeeMoreHelper ?= null


    /**
     * Redraws recipients, the publish message and the tag and stream labels from
     * giveAwardViewModel; it dereferences binding with !!, so it may only run while the view
     * exists, which is why reset checks binding first.
     */
    fun updateAwardDetails(){
        val currentContext = context
        if (currentContext != null){
            // A null recipient list is drawn as an empty one.
            ThemeUtils.loadUserImages(binding!!.awardDetailLayout.peopleContainer,
                giveAwardViewModel.selectedUserList.value ?: ArrayList(), PicassoProvider.getPicasso(), currentContext)
            val selectedUserList = giveAwardViewModel.selectedUserList.value
            if (context != null) {
                binding!!.awardDetailLayout.peopleText.text = v.y(requireContext(), selectedUserList)
            }
        }

        // An OVERDUE award gets the publish-now text; any other status, including a null
        // delegateItem, goes to the dated message.
        binding!!.publishMessageText.text =
            if (giveAwardViewModel.delegateItem?.status.equals("OVERDUE")) {
                getString(R.string.recognition_hub_award_publish_message_for_award_now)
            } else {
                val delegateItem = giveAwardViewModel.delegateItem
                // The quoted 'Z' is matched as a literal letter, so the time is read in the
                // device's default time zone, not as UTC.
                val originalFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val targetFormat: DateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                // The publish date is the closing date moved forward by one week (monthly) or two weeks (otherwise)
                val publishDate = delegateItem?.closesAt?.let { closesAt ->
                    runCatching { originalFormat.parse(closesAt) }.getOrNull()?.let { dateTime ->
                        if (delegateItem.frequency == "MONTHLY") {
                            dateTime.time = dateTime.time + TimeUnit.DAYS.toMillis(7)
                        } else {
                            // For example a parsed time of t ms becomes t + 1,209,600,000 ms here,
                            // and t + 604,800,000 ms in the monthly branch.
                            dateTime.time = dateTime.time + TimeUnit.DAYS.toMillis(14)
                        }
                        targetFormat.format(dateTime)
                    }
                } ?: ""
                // The date is first wrapped in the posted-on text, and that result is placed into
                // the publish message.
                getString(R.string.recognition_hub_award_publish_message, getString(R.string.feed_posted_on, publishDate))
            }

        // Tags come first, then streams, each sorted case-insensitively: tags beta and Alpha with
        // stream Zeta give Alpha, beta, Zeta. Duplicates across the two lists are kept.
        val teamList = ArrayList<String>().apply {
            val streamList = (giveAwardViewModel.streamList.value ?: ArrayList())
            addAll((giveAwardViewModel.tagList.value ?: ArrayList()).sortedWith(compareBy { it.lowercase() }))
            addAll(streamList.sortedWith(compareBy { it.lowercase() }))
        }
        // Label clicks reach flexItemClicked, which ignores them.
        binding!!.awardDetailLayout.flexBoxLayout.setFlexLabelClickCallback(this)
        binding!!.awardDetailLayout.flexBoxLayout.setItems(teamList, SessionManager.getCurrentUser())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement IGiveDraleLorAwardListener. Any other host throws
        // ClassCastException here.
        listener = context as IGiveDraleLorAwardListener
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is kept until onDestroyView nulls it; the !! uses below rely on it being set
        // here.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_recognition_hub_give_award_fragment,container,false)
        // Ties LiveData-bound layout values to the view's lifecycle rather than the fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner
        binding!!.currentUser = SessionManager.getCurrentUser()
        binding!!.picasso = PicassoProvider.getPicasso()
        binding!!.awardData = giveAwardViewModel.delegateItem
        binding!!.editTextMsg.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Every edit recomputes hasMessage and clears showProgress through
            // updatePublishButton.
            override fun afterTextChanged(s: Editable?) {
                updatePublishButton()
            }
        })
        binding!!.outlineButton.setOnClickListener { openAttachmentPicker() }
        // The people button opens the discard dialog, whose discard choice finishes the activity.
        binding!!.awardDetailLayout.peopleButton.setOnClickListener { showDiscardDialog() }
        binding!!.let {
            // The cast requires outlineButton's background to be a GradientDrawable; any other
            // drawable throws ClassCastException.
            val backGround = it.outlineButton.background as GradientDrawable
            backGround.setStroke(resources.getDimension(R.dimen.dp_1).toInt(), ThemeUtils.getThemeColor())
            ViewUtils.setProgressColor(it.progress, ThemeUtils.getThemeColor())
        }

        // Runs only after the binding is set, since updateAwardDetails dereferences it.
        updateAwardDetails()
        binding!!.publishButton.setOnClickListener {
            // toString publishes the plain text; the mention spans in the field are not carried by
            // this call.
            giveAwardViewModel.publishAward(binding!!.editTextMsg.text.toString())
        }


        val seeMoreString = resources.getString(R.string.common_see_more)
        // setSelectedMention later uses this helper to write links into the message field.
        seeMoreHelper = SeeMoreHelper(this, 4, seeMoreString)
        binding!!.editTextMsg.let {
            // Routes hashtag and mention callbacks from the field back to this fragment's
            // MentionCallbacks methods.
            it.callBacks = this
            it.seeMoreHelper = seeMoreHelper
            it.setCustomSelectionActionModeCallback(SelectionActionCallback(0))
            // The watcher is stored on the field so setSelectedMention can remove and re-add this
            // same instance.
            it.mentionTextWatcher = MentionTextWatcher(it, 0)
            it.addTextChangedListener(it.mentionTextWatcher)
        }

        labelAdapter = LabelAdapter(this)
        binding!!.labelList.adapter = labelAdapter

        mentionSuggestions = MentionSuggestions()


        giveAwardViewModel.isPublishing.observe(viewLifecycleOwner) { binding?.showProgress = it }
        // A refused publish is told in an error dialog; an error left by an earlier step is not.
        giveAwardViewModel.errorMessage.value = null
        giveAwardViewModel.errorMessage.observe(viewLifecycleOwner) { code ->
            // The error is a code: no connection is told as such, any other failure by the dialog's general text.
            code?.let { recognition.hub.callbacks.GiveAwardCallback(this, 0)(if (it == "ERROR_INTERNETCONNECTION") getString(R.string.internet_fail) else "") }
        }

        // A count of zero is not forwarded to the host listener.
        giveAwardViewModel.awardCount.observe(viewLifecycleOwner) { if (it != 0) listener?.awardCount(it) }

        // Picked images go through addFiles, so the ten-file cap still applies.
        composeViewModel.selectedImages.observe(viewLifecycleOwner) {
            if(it != null && it.isNotEmpty()){
                addFiles(it)
            }
        }

        composeViewModel.selectedFile.observe(viewLifecycleOwner) {
            // A file whose supportedExt is null is not attached.
            if(context != null && it != null && it.supportedExt != null) {
                addFile(it)
            } }

        composeViewModel.fileTooLarge.observe(viewLifecycleOwner) {
            if (context != null && it != null) {
                Toast.makeText(requireContext(), R.string.file_too_large_desc, Toast.LENGTH_LONG).show()
            }
        }


        // A scheduled award restores its saved message into both the field and the view model;
        // other statuses leave the field as it is.
        giveAwardViewModel.delegateItem?.let {
            when (it.scheduleAwardDetail?.status) {
                "SCHEDULED" -> {
                    binding!!.editTextMsg.setText(it.scheduleAwardDetail?.scheduledDirectAward?.message)
                    giveAwardViewModel.message = it.scheduleAwardDetail?.scheduledDirectAward?.message
                    updatePublishButton()
                }
            }
        }

        // Topic results refresh the field's suggestions from mentionSuggestions; the emitted value
        // itself is not read.
        mentionsViewModel.topicsLiveData.observe(viewLifecycleOwner) {
            if (context != null) {
                binding?.editTextMsg?.setSuggestionList(mentionSuggestions?.topicSuggestionList)
            }
        }

        mentionsViewModel.mentionsLiveData.observe(viewLifecycleOwner) {
            if(binding != null){
                mentionSuggestions?.let {  mentionSuggestion ->

                    if (mentionsViewModel.peopleSiteSuggestionStatus !=
                            mentionSuggestion.getPeopleOrSiteNoSuggestionsString()) {
                        binding?.editTextMsg?.setSuggestionList(mentionSuggestion.mentionSuggestionList, mentionsViewModel.isList)
                    }
                }
            }
        }

        // Handles a finished search: it clears isLoadingMore, shows or hides the suggestion layout
        // and records the no-result state.
        mentionsViewModel.itemsLiveData.observe(viewLifecycleOwner) {  suggestions ->
            mentionsViewModel.isLoadingMore = false
            binding?.editTextMsg?.showHideSuggestionLayout(suggestions.size > 0)
            var suggestionsName = ""
            if (suggestions.size == 0) {
                if (mentionsViewModel.lastTerm != null && mentionsViewModel.lastTerm?.startsWith("#") == false) {
                    suggestionsName =
                        mentionsViewModel.lastTerm?.replace("@", "")?.replace("\\[.*?\\] ?".toRegex(), "") ?: ""
                    mentionsViewModel.hasMore = true
                }
                mentionSuggestions?.addNoSuggestionText(
                    mentionsViewModel.lastTerm != null && mentionsViewModel.lastTerm?.startsWith("#") == true,
                    suggestionsName, mentionsViewModel.items
                )
            }
            // isList is read later by the mentionsLiveData observer when passing suggestions to
            // the field.
            mentionsViewModel.isList = suggestions.size > 0
            // Only after an empty result are the current no-suggestion texts saved as statuses,
            // which the mentionsLiveData check then compares against.
            if (!mentionsViewModel.isList) {
                mentionSuggestions?.getPeopleOrSiteNoSuggestionsString()?.let {
                    mentionsViewModel.peopleSiteSuggestionStatus =
                        it
                }
                mentionSuggestions?.getTopicNoSuggestionString()?.let {
                    mentionsViewModel.topicsSuggestionStatus =
                        it
                }
            }
            mentionsViewModel.finishSearch()
            binding?.editTextMsg?.setAtMentionsList(suggestions,mentionsViewModel.isList )
        }


        // When the mentions view model signals ready, attachments are uploaded with the field's
        // mention map and plain text; a removed or detached fragment skips this.
        mentionsViewModel.mentionsReady.observe(viewLifecycleOwner) {
            if (binding == null || !isAdded || isDetached) return@observe
            binding?.editTextMsg?.let {
                giveAwardViewModel.uploadAttachments(it.mentionsMap, it.text.toString())
            }
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference; after this, methods that use binding!!, such as
        // updatePublishButton, must not run.
        binding = null
    }


    /**
     * hasMessage is true only for text that AppUtils.isNotBlankSequence accepts, and null when the
     * field has no text object.
     */
    fun updatePublishButton() {
        binding!!.showProgress = false
        binding!!.hasMessage = binding!!.editTextMsg.text?.let { AppUtils.isNotBlankSequence(it) }
    }


    override fun clickedLink(link: String?, position: Int) {}

    override fun flexItemClicked(is_selected: Boolean, item: ArrayList<*>) {}

    /**
     * setSelectedMention reads hashStart to place the topic span and the cursor.
     */
    override fun setHashStartandEnd(start: Int, end: Int) {
        mentionsViewModel.hashStart = start
        mentionsViewModel.hashEnd = end
    }

    /**
     * setSelectedMention reads mentionStart to place the mention span and the cursor; mentionEnd
     * bounds the text replaced.
     */
    override fun setMentionStartandEnd(start: Int, end: Int) {
        mentionsViewModel.mentionEnd = end
        mentionsViewModel.mentionStart = start
    }

    /**
     * Ten or more distinct topic names in topicsMap show the limit dialog instead of searching.
     * Recent hashtags load without a network check; other terms search only when no load is
     * running, the network is up and mentionSuggestions approves the term.
     */
    override fun getMentionedTopic(term: String?, isRecentHashTag: Boolean) {
        val context = context ?: return
        val mentionSuggestions = mentionSuggestions
        val mViewModel = mentionsViewModel
        val editText = binding!!.editTextMsg

        if (editText.topicsMap.size >= 10) {
            dialogHelper.showOkDialog(context, editText.selectionEnd, context.getString(R.string.mention_people_site_max_limit))
            return
        }
        mViewModel.lastTerm = term
        if (isRecentHashTag) {
            mViewModel.loadRecentTopics()
        }else if (!mViewModel.isLoadingMore && NetworkUtil.isNetworkAvailable()) {
            val noSuggestionString = mentionSuggestions?.getTopicNoSuggestionString()
            val isSearch = mentionSuggestions?.isToLoadSuggestion(term, noSuggestionString)?:false
            if (isSearch) {
                mViewModel.finishSearch()
                mViewModel.loadMentionsFor(term)
            }
        }

    }

    /**
     * Removes the one character at index start - 1; with start 12 it deletes index 11.
     */
    override fun mentionLimitReached(start: Int) {
        val space: Editable? = binding!!.editTextMsg.text
        space?.delete(start - 1, start)
    }

    /**
     * The cap here is 25 distinct names and is skipped while a selection is loading. Recent
     * mentions call fetchTopics; other terms search under the same conditions as topics, and only
     * when term is not null.
     */
    override fun getMentionedData(term: String?, isRecentMention: Boolean) {
        val context = context ?: return
        val mentionSuggestions = mentionSuggestions
        val mViewModel = mentionsViewModel
        val editText = binding!!.editTextMsg

        if (!mViewModel.isLoadingMore  && editText.mentionsMap.size >= 25) {
            dialogHelper.showOkDialog(context, editText.selectionEnd, context.getString(R.string.mention_people_site_max_limit))
            return
        }
        mViewModel.query = term
        if(isRecentMention){
            mViewModel.fetchTopics()
        }else if (!mViewModel.isLoadingMore && NetworkUtil.isNetworkAvailable()) {
            val noSuggestionString = mentionSuggestions?.getPeopleOrSiteNoSuggestionsString()
            val isSearch = mentionSuggestions?.isToLoadSuggestion(term, noSuggestionString)?:false
            if (isSearch) {
                mViewModel.finishSearch()
                term?.let { mViewModel.search(it) }
            }
        }
    }

    /**
     * Inserts the chosen suggestion as a linked, spanned topic or mention and counts it.
     * isLoadingMore is set true here and is not cleared in this method; the next itemsLiveData
     * result clears it, and until then the mention cap check is skipped.
     */
    override fun setSelectedMention(data: MentionData) {
        val seeMoreHelper = (seeMoreHelper?:return)
        val editText = binding!!.editTextMsg
        val mViewModel = mentionsViewModel
        mViewModel.cancelSearch()

        try {
            mViewModel.isLoadingMore = true
            mViewModel.addAuthor(data)
            val isTopic = data.listType.equals("topics", true)
            val mentionedUserList = mViewModel.authorList
            if (isTopic) {
                mViewModel.saveTopic(data)
                // Increase the count of an already used topic, otherwise start counting it
                if (editText.topicsMap.containsKey(data.name) && (editText.topicsMap[data.name] as Int) > 0) {
                    data.name?.let { name ->
                        editText.topicsMap[name] = (editText.topicsMap[data.name] as Int) + 1
                    }
                } else {
                    data.name?.let { name -> editText.topicsMap[name] = 1 }
                }
                data.date = Date()
                editText.setUserMentionedList(mentionedUserList)

                val topic: String = "#" + data.name
                // The watcher is detached while the link and span are written, so it does not see
                // those edits.
                editText.removeTextChangedListener(editText.mentionTextWatcher)
                seeMoreHelper.setEditTextHtml(editText, data.url?.let { LinkUtils.buildLink(it, topic) },
                    mViewModel.hashStart, mViewModel.hashEnd)
                data.name?.let { name ->

                    val startPos = mViewModel.hashStart - 1
                    // The span starts one before hashStart and is one longer than the name, the
                    // length of # plus the name: with hashStart 5 and name team it covers 4 to 9,
                    // and the cursor goes to 10.
                    val endPos = mViewModel.hashStart + name.length

                    editText.text?.setSpan(
                        MentionSpan("$topic "),
                        startPos, endPos,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    editText.addTextChangedListener(editText.mentionTextWatcher)
                    editText.setSelection(mViewModel.hashStart + name.length + 1)
                    editText.highlightMentions(editText.text)
                }
            } else{
                // refreshMentions runs only when hasMore was false; hasMore is then set true.
                if (!mViewModel.hasMore)
                    mViewModel.refreshMentions()
                mViewModel.hasMore = true
                mViewModel.saveMention(data)
                // Increase the count of an already mentioned name, otherwise start counting it
                if (editText.mentionsMap.containsKey(data.name) && (editText.mentionsMap[data.name] as Int) > 0) {
                    data.name?.let { name ->
                        editText.mentionsMap[name] = (editText.mentionsMap[data.name] as Int) + 1
                    }
                } else {
                    data.name?.let { name -> editText.mentionsMap[name] = 1 }
                }
                data.date = Date()
                editText.setUserMentionedList(mentionedUserList)

                val mention = "@" + data.name
                editText.removeTextChangedListener(editText.mentionTextWatcher)
                seeMoreHelper.setEditTextHtml(editText, data.url?.let {
                    LinkUtils.buildLink(
                        it,
                        mention
                    )
                },
                    mViewModel.mentionStart, mViewModel.mentionEnd)
                data.name?.let { name ->

                    val startPos = mViewModel.mentionStart - 1
                    // Same arithmetic as for topics, counted from mentionStart; in both branches
                    // the span text ends with a space.
                    val endPos = mViewModel.mentionStart + name.length

                    editText.text?.setSpan(
                        MentionSpan("$mention "),
                        startPos, endPos,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    editText.addTextChangedListener(editText.mentionTextWatcher)
                    editText.setSelection(mViewModel.mentionStart + name.length + 1)
                    editText.highlightMentions(editText.text)
                }
            }
            mViewModel.cancelSearch()
        }catch (e: Exception){
            // Removing before adding leaves the watcher registered exactly once, whether or not
            // the failure happened while it was detached.
            editText.removeTextChangedListener(editText.mentionTextWatcher)
            editText.addTextChangedListener(editText.mentionTextWatcher)
            v.G(e)
            e.printStackTrace()
        }
    }

    override fun increaseBottomMargin(height: Int) {}

    override fun hideMentionLayout() {
        mentionsViewModel.cancelSearch()
    }

    /**
     * The negative button, labelled as discard, finishes the host activity; cancel only dismisses
     * the dialog.
     */
    fun showDiscardDialog() {
        val context: Context = requireActivity()
        val negativeBtnListener = DialogInterface.OnClickListener { _, _ ->
            requireActivity().finish()
        }
        val builder = AlertDialog.Builder(context)
        context.getString(R.string.feed_composed_discard_post)
        context.getString(R.string.unsaved_changes)
        val discard = context.getString(R.string.recognition_discard)
        val unsavedChanges = context.getString(R.string.unsaved_changes)
        builder.setNegativeButton(discard, negativeBtnListener)
        builder.setTitle(unsavedChanges)
        builder.setCancelable(true)
        builder.setPositiveButton(context.getString(R.string.common_cancel)) { dialog, _ ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.show()
        // Buttons are looked up after show(), since AlertDialog creates them when it is shown.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getColor(R.color.warning3))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getColor(R.color.bluecolor))
    }

    /** The photos, videos and files attached to the message (at most ten). */
    val attachedFiles = ArrayList<MediaFileItem>()

    /**
     * Passes the current attachment count to the media dialog.
     */
    fun openAttachmentPicker() = showMediaDialog(activity, attachedFiles.size, null, null)

    /**
     * Each file goes through addFile, so a batch is cut at the cap: with 8 attached and 4 picked,
     * only the first 2 are kept.
     */
    fun addFiles(files: List<MediaFileItem>) = files.forEach { addFile(it) }

    fun addFile(file: MediaFileItem) {
        // Files past the cap are dropped with no message to the user.
        if (attachedFiles.size < 10) attachedFiles.add(file)
    }

    /** Shown again for new recipients or values: the award details are redrawn, the message and files kept. */
    fun reset() {
        // Without a view there is nothing to redraw, and updateAwardDetails would throw on
        // binding!!.
        if (binding != null) updateAwardDetails()
    }
}
