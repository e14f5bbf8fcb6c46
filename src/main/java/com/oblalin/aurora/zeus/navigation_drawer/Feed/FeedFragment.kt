/*
 * Shows feed posts in a RecyclerView it builds itself, backed by the posts list that the inline
 * adapter reads. loadPage asks the feed repository for one page at a time, at start and whenever
 * the list cannot scroll further down. It appends each page and keeps the next page token, and the
 * loading flag stops overlapping requests. Like, favourite, delete and reactions calls go through
 * the like-favourite repository and then update the matching post and its row.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.FeedEntryPoint
import app.feed.ExpandableTextHelper
import app.feed.viewholder.FeedContentViewHolder
import app.result.ApiResult
import app.search3.FeedRepository
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.zeus.model.feed.FeedPostRequest
import com.oblalin.aurora.zeus.model.feed.FeedResponse
import com.oblalin.aurora.zeus.navigation_drawer.FeedListener
import com.oblalin.aurora.zeus.utils.BaseFragment
import com.oblalin.aurora.zeus.utils.spans.SharedPostSpan
import com.simpplr.cb.softbanksbgi.R
import app.pelradex.MediaLoader
import databinding.FeedContentBinding
import feedrepository.FeedLikeFavoriteRepository
import links.LinkTarget
import request.OrgChartRequest

/**
 * The feed tab of the bottom bar (b2): the posts of a site, a content's comments or the home feed ([FeedEntryPoint]),
 * or those matching a search term, loaded a page at a time through the feed repository as the list reaches its end.
 */
class FeedFragment : BaseFragment(), FeedListener, FeedPostOptionAction, SharedPostSpan.SharedSpanClickInterface {
    /**
     * Filled only by loadPage and shrunk only by deleteFeedPost; the adapter reads it directly, so
     * every change must be followed by a notify call.
     */
    val posts = ArrayList<FeedPostRequest>()
    /**
     * 0 asks for the first page; null, or -1 after a search, means no more pages.
     */
    private var nextPageToken: Int? = 0
    private var loading = false
    private lateinit var feedRepository: FeedRepository
    private lateinit var likeFavorite: FeedLikeFavoriteRepository
    private lateinit var textHelper: ExpandableTextHelper
    /**
     * Falls back to HOME when the argument is missing.
     */
    private val entryPoint get() = requireArguments().getSerializable("feedComingfrom") as FeedEntryPoint? ?: FeedEntryPoint.HOME

    private val adapter = object : RecyclerView.Adapter<FeedContentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FeedContentViewHolder(FeedContentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun getItemCount() = posts.size
        override fun onBindViewHolder(holder: FeedContentViewHolder, position: Int) = holder.bindItem(position, posts[position], textHelper,
            MediaLoader.picasso, this@FeedFragment, this@FeedFragment, this@FeedFragment, entryPoint, 0, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both are held by this fragment's ViewModelProvider, so they outlive a recreated view and
        // keep any loaded state.
        feedRepository = ViewModelProvider(this, RepositoryViewModelFactory("feedRepository", 2))[FeedRepository::class.java]
        likeFavorite = ViewModelProvider(this, RepositoryViewModelFactory("feedLikeFavorite", 2))[FeedLikeFavoriteRepository::class.java]
        textHelper = ExpandableTextHelper(null, 4, getString(R.string.common_see_more))
        return RecyclerView(requireContext()).apply {
            id = R.id.recyclerView
            layoutManager = LinearLayoutManager(context)
            adapter = this@FeedFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                    // Fires at the list's end and also while it is still shorter than the screen;
                    // loadPage's guards make repeated calls harmless.
                    if (!list.canScrollVertically(1)) loadPage()
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = loadPage()

    override fun onDestroyView() {
        super.onDestroyView()
        // The observer tied to the old view is gone and will never clear the flag, so it is reset
        // here to let a new view load.
        loading = false
    }

    /** Asks for the next page unless one is on its way or the last one came (no token, or -1 after a search). */
    fun loadPage() {
        val token = nextPageToken
        // Stops a second request while one is running, and stops paging once the token says no
        // more pages.
        if (loading || token == null || token == -1) return
        loading = true
        val args = requireArguments()
        val request = OrgChartRequest().apply {
            size = 15
            siteId = args.getString("siteIds")
            q = args.getString("searchTerm")
            feedComingFrom = entryPoint
            // Without a search term the token is sent as the page token, and with one it is sent
            // as the offset. For example, the first search page goes out with offset 0.
            if (q.isNullOrEmpty()) nextPageToken = token else offset = token
        }
        feedRepository.createResultLiveData(request).observe(viewLifecycleOwner) { result ->
            loading = false
            @Suppress("UNCHECKED_CAST")
            val page = (result as ApiResult<FeedResponse>?)?.success
            // A failed page sets the token to null, so this fragment loads no further pages.
            if (page == null) {
                nextPageToken = null
                result?.error?.message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
                return@observe
            }
            // For example, with 15 posts and 15 new ones, rows 15 to 29 are announced as inserted.
            val start = posts.size
            page.body?.listOfItems?.let { posts.addAll(it) }
            adapter.notifyItemRangeInserted(start, posts.size - start)
            // A null token from the backend ends paging.
            nextPageToken = page.nextPageToken as Int?
        }
    }

    /** Lists, by name, the people who liked [post]. */
    override fun showPeopleReactions(post: FeedPostRequest) {
        likeFavorite.repository!!.likers(post.id).observe(viewLifecycleOwner) { people ->
            if (people == null) return@observe showError()
            AlertDialog.Builder(requireContext()).setTitle(getString(R.string.m3_feed_reactions, people.size))
                .setItems(people.map { it.name.orEmpty() }.toTypedArray(), null).show()
        }
    }
    /** The row already shows the change; a refused one is undone. Either way the row is bound again from the post. */
    override fun feedItemLikeClick(position: Int, post: FeedPostRequest, isLike: Boolean, comingFrom: FeedEntryPoint) {
        likeFavorite.repository!!.likeUnlike(post.id, isLike).observe(viewLifecycleOwner) { done ->
            post.isLikeUnlikeApiCallExecuting = false
            if (!done) {
                // Rolls back the optimistic change. For example, a refused like turns 6 back to 5,
                // and maxOf keeps an unlike from going below 0.
                post.isLiked = !isLike
                post.likeCount = maxOf(0, post.likeCount + if (isLike) -1 else 1)
                showError()
            }
            // Finds the row by the post object, not the passed position, because deletions may
            // have moved it while the call ran.
            posts.indexOf(post).takeIf { it >= 0 }?.let { adapter.notifyItemChanged(it) }
        }
    }

    override fun favoriteUnFavoriteFeed(position: Int) {
        // A stale position that is past the end is ignored.
        val post = posts.getOrNull(position) ?: return
        val favorite = !post.isFavorited
        likeFavorite.repository!!.favorite(post.id, favorite).observe(viewLifecycleOwner) { done ->
            if (!done) return@observe showError()
            // The flag changes only after the backend accepts, so a failure leaves the post as it
            // was.
            post.isFavorited = favorite
            Toast.makeText(requireContext(), if (favorite) R.string.m3_feed_favourited else R.string.m3_feed_unfavourited, Toast.LENGTH_SHORT).show()
        }
    }

    /** The post leaves the list once the backend has deleted it. */
    override fun deleteFeedPost(position: Int) {
        val post = posts.getOrNull(position) ?: return
        likeFavorite.repository!!.delete(post.id).observe(viewLifecycleOwner) { done ->
            if (!done) return@observe showError()
            // Looks the post up again, because the list may have changed while the delete ran.
            val index = posts.indexOf(post)
            if (index < 0) return@observe
            posts.removeAt(index)
            adapter.notifyItemRemoved(index)
        }
    }

    private fun showError() = Toast.makeText(requireContext(), R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
    override fun onSharedPostClick(sharedPostSpanClick: LinkTarget) {}

    companion object {
        /**
         * loadPage reads siteIds, searchTerm and feedComingfrom from these arguments.
         */
        @JvmStatic
        fun newInstance(siteId: String?, contentId: String?, entryPoint: FeedEntryPoint, siteObject: String?, searchTerm: String?, accessType: String?) =
            FeedFragment().apply {
                arguments = Bundle().apply {
                    putString("siteIds", siteId)
                    putString("contentId", contentId)
                    putSerializable("feedComingfrom", entryPoint)
                    putString("siteobject", siteObject)
                    putString("searchTerm", searchTerm)
                    putString("originalSiteId", accessType)
                }
            }
    }
}
