package questioncallbacks

import androidx.lifecycle.ViewModelProvider
import app.mentions.MentionsViewModel
import app.questions.viewmodel.QuestionDetailViewModel
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import labels.LabelAdapter

/** The question page's lazily made parts: kind 0 its view model, 1 the mention suggestions' adapter, 2 the mentions' view model. */
class LazyInitializer<T>(private val activity: QuestionDetailActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0 -> ViewModelProvider(activity)[QuestionDetailViewModel::class.java]
        1 -> LabelAdapter(activity)
        else -> ViewModelProvider(activity, RepositoryViewModelFactory("mentionRepositoryNew", 0))[MentionsViewModel::class.java]
    } as T
}
