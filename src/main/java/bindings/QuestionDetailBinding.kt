package bindings

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.mentions.MentionsViewModel
import app.questions.viewmodel.QuestionDetailViewModel
import com.oblalin.aurora.sfcore.views.MentionEditText
import viewmodel.AttachmentViewModel

/** Binding of activity_question_detail: the question page's rows, the mention suggestions above the composer, and the composer. */
abstract class QuestionDetailBinding(
    component: Any?, root: View, localFieldCount: Int,
    @JvmField val backButton: ImageView,
    @JvmField val refreshLayout: SwipeRefreshLayout,
    @JvmField val questionDetailRecyclerView: RecyclerView,
    @JvmField val snackbarTextView: TextView,
    @JvmField val questionHeader: SuggestionViews,
    @JvmField val postParentLayout: ComposerViews
) : ViewDataBinding(component, root, localFieldCount) {

    /** The suggestion panel: its list and the spinner while a search runs. */
    class SuggestionViews(@JvmField val root: View, @JvmField val labelsRecyclerView: RecyclerView, @JvmField val progressBar: ProgressBar)

    /** The composer: attach button, text field, posting spinner and post button. */
    class ComposerViews(
        @JvmField val root: View, @JvmField val attachButton: ImageView, @JvmField val postCommentEditText: MentionEditText,
        @JvmField val progressBar: ProgressBar, @JvmField val postButtonTextView: TextView
    )

    @JvmField protected var mPrimaryColor: Int = 0
    @JvmField protected var mViewModel: QuestionDetailViewModel? = null
    @JvmField protected var mMentionViewModel: MentionsViewModel? = null
    @JvmField protected var mAttachmentViewModel: AttachmentViewModel? = null

    abstract fun setPrimaryColor(color: Int)
    abstract fun setViewModel(viewModel: QuestionDetailViewModel?)
    abstract fun setMentionViewModel(viewModel: MentionsViewModel?)
    abstract fun setAttachmentViewModel(viewModel: AttachmentViewModel?)
}
