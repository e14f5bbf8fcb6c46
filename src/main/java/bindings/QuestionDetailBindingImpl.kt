/*
 * Drives the question page's visibility from four LiveData sources: the mention flags, the page's
 * loading state and the attached files. Every setter marks all dirty bits and schedules a bind;
 * each bind clears the flags, re-registers the four sources under ids 0 to 3 and rereads all of
 * them, so a change in any source re-runs the whole bind.
 */
package bindings

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mentions.MentionsViewModel
import app.questions.viewmodel.QuestionDetailViewModel
import com.oblalin.aurora.sfcore.views.MentionEditText
import viewmodel.AttachmentViewModel

/**
 * Layout activity_question_detail: binding_1 back, 2 refresh, 3 rows, 4 snackbar, 5 suggestion panel, 6 its list,
 * 7 its spinner, 8 attached files count, 9 composer, 10 attach, 11 text, 12 posting spinner, 13 post, 14 the attached
 * files row's group.
 * Fields observed: 0 mention isLoading, 1 mention isSearching, 2 the page's loadingState, 3 the attached files.
 */
class QuestionDetailBindingImpl private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    QuestionDetailBinding(
        component, root, 4, b[1] as ImageView, b[2] as SwipeRefreshLayout, b[3] as RecyclerView, b[4] as TextView,
        SuggestionViews(b[5] as View, b[6] as RecyclerView, b[7] as ProgressBar),
        ComposerViews(b[9] as View, b[10] as ImageView, b[11] as MentionEditText, b[12] as ProgressBar, b[13] as TextView)
    ) {
    private val attachedFilesText = b[8] as TextView
    private val attachedFilesGroup = b[14] as View
    private var dirty = -1L

    /**
     * mapBindings fills 15 slots from the layout's tagged views; the primary constructor casts
     * slots 1 to 14.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 15, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
        // Marks everything dirty so the first bind runs with whatever values are set by then.
        invalidateAll()
    }

    override fun setPrimaryColor(color: Int) { mPrimaryColor = color; rebind() }
    override fun setViewModel(viewModel: QuestionDetailViewModel?) { mViewModel = viewModel; rebind() }
    override fun setMentionViewModel(viewModel: MentionsViewModel?) { mMentionViewModel = viewModel; rebind() }
    override fun setAttachmentViewModel(viewModel: AttachmentViewModel?) { mAttachmentViewModel = viewModel; rebind() }

    private fun rebind() {
        synchronized(this) { dirty = -1L }
        requestRebind()
    }

    override fun invalidateAll() = rebind()
    override fun hasPendingBindings() = synchronized(this) { dirty != 0L }
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Sets the bit of the source that changed, e.g. id 2 sets bit 4; returning true makes the
        // base class schedule a rebind.
        synchronized(this) { dirty = dirty or (1L shl localFieldId) }
        return true
    }

    override fun executeBindings() {
        // Cleared before reading, so a change arriving during the bind marks the flags again and
        // schedules one more.
        synchronized(this) { dirty = 0L }
        val mentions = mMentionViewModel
        val loading: LiveData<Boolean>? = mentions?.isLoading
        val searching: LiveData<Boolean>? = mentions?.isSearching
        val pageState = mViewModel?.loadingState
        val files = mAttachmentViewModel?.attachedFiles
        updateLiveDataRegistration(0, loading)
        updateLiveDataRegistration(1, searching)
        updateLiveDataRegistration(2, pageState)
        updateLiveDataRegistration(3, files)
        // The panel shows from a search's start until it is cancelled; the spinner until results come.
        val panelShown = loading?.value == true
        questionHeader.root.visibility = if (panelShown) View.VISIBLE else View.GONE
        // E.g. loading true and searching false show the panel with its spinner; once searching
        // turns true, the spinner goes and the list shows.
        questionHeader.progressBar.visibility = if (panelShown && searching?.value != true) View.VISIBLE else View.GONE
        questionHeader.labelsRecyclerView.visibility = if (searching?.value == true) View.VISIBLE else View.GONE
        // A null view model or value counts as not posting, so the post button shows.
        val posting = pageState?.value == 2
        postParentLayout.progressBar.visibility = if (posting) View.VISIBLE else View.GONE
        postParentLayout.postButtonTextView.visibility = if (posting) View.GONE else View.VISIBLE
        // Only state 0 stops the refresh spinner; other states leave it as it is.
        if (pageState?.value == 0) refreshLayout.isRefreshing = false
        snackbarTextView.setBackgroundColor(mPrimaryColor)
        // A null list counts as zero: the count text is emptied and the row hidden; three files
        // show "3".
        val fileCount = files?.value?.size ?: 0
        attachedFilesText.text = if (fileCount > 0) fileCount.toString() else ""
        attachedFilesGroup.visibility = if (fileCount > 0) View.VISIBLE else View.GONE
    }
}
