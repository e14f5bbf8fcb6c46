/*
 * Applies question search results to a GlobalSearchQuestionFragment's adapter and swipe refresh,
 * or reports an error through FeedDialogs. It implements a Kotlin function type, so it can be
 * passed wherever an (Any?) -> Unit callback is expected.
 */
package search.ui

import android.content.Context

import app.feed.FeedDialogs

import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment

import java.util.ArrayList

class QuestionResultHandler : Function1<Any?, Unit> {
    // 0 handles a loaded result list, any other value an error
    @JvmField val handlerType: Int
    @JvmField val questionViewModel: GlobalSearchQuestionFragment

    constructor(questionViewModel: GlobalSearchQuestionFragment, handlerType: Int) : super() {
        this.handlerType = handlerType
        this.questionViewModel = questionViewModel
    }

    override fun invoke(it: Any?) {
        when (handlerType) {
            0 -> {
                val question = it as ArrayList<Any>?
                question?.let { data ->
                    this.questionViewModel.mAdapter.updateItems(data)
                    this.questionViewModel.mBinding.swipeRefresh.isEnabled = true
                    this.questionViewModel.mBinding.swipeRefresh.isRefreshing = false
                }
            }
            else -> {
                val e = it as Throwable?
                val context: Context? = this.questionViewModel.context
                // With no context, the error is dropped and no dialog is shown.
                if (context != null) {
                    FeedDialogs.getInstance().showConnectionErrorDialog(context, e)
                }
            }
        }
    }
}
