package com.google.firebase.iid

import android.widget.ImageView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.squareup.picasso.Callback

/**
 * As an image load's callback (owner an ImageView): once the image is in, the placeholder background behind it
 * goes; on failure it stays. As a pull-to-refresh listener, kind 7: the question page reloads.
 */
class s_2(@JvmField val owner: Any, @JvmField val kind: Int) : Callback, SwipeRefreshLayout.OnRefreshListener {
    val view: ImageView get() = owner as ImageView

    override fun onSuccess() {
        view.background = null
    }

    override fun onError(e: Exception?) {}

    override fun onRefresh() {
        if (kind == 7) (owner as QuestionDetailActivity).viewModel2.fetchQuestionDetail(true)
    }
}
