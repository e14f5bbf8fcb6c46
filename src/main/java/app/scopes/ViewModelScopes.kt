package app.scopes

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object ViewModelScopes {
    @JvmStatic
    fun reportException(e: Throwable) {
        Log.e("AppError", e.message ?: e.toString(), e)
    }

    /** The view model's own coroutine scope, cancelled when it is cleared. */
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * Shows [post] liked or unliked ([isLike]) at once in its row (icon, tag, count) and hands the change to the
     * feed screen, which sends it; the post stays marked pending until then.
     */
    @JvmStatic
    fun applyLikeChange(position: Int, post: com.oblalin.aurora.zeus.model.feed.FeedPostRequest, isLike: Boolean,
                        comingFrom: app.dialogs.FeedEntryPoint, listener: com.oblalin.aurora.zeus.navigation_drawer.FeedListener,
                        context: android.content.Context, likeCount: android.widget.TextView, likeImage: android.widget.ImageView) {
        post.isLiked = isLike
        post.likeCount = maxOf(0, post.likeCount + if (isLike) 1 else -1)
        post.isLikeUnlikeApiCallExecuting = true
        likeImage.setImageResource(if (isLike) com.simpplr.cb.softbanksbgi.R.drawable.content_liked else com.simpplr.cb.softbanksbgi.R.drawable.content_like)
        likeImage.tag = if (isLike) "likedAdded" else "likedempty"
        likeCount.text = "${post.likeCount}"
        likeCount.visibility = if (post.likeCount > 0) android.view.View.VISIBLE else android.view.View.GONE
        likeCount.contentDescription = if (post.likeCount > 0) context.getString(com.simpplr.cb.softbanksbgi.R.string.accessibility_like_count, post.likeCount.toString()) else null
        listener.feedItemLikeClick(position, post, isLike, comingFrom)
    }
}
