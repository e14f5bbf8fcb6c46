/*
 * Builds a content's tabs screen. Comment and question counts go from the intent into the shared
 * MentionRepository only when it holds none yet. The tab list is built in order (comments first
 * when enabled, then questions) and handed to a ViewPager2, and refreshTabs, not the mediator,
 * writes the titles. Observers on the three counts then route each change through
 * ContentTabEventHandler. reload walks the attached fragments to refresh their lists.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.content_tabs

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.contenttab.ContentTabClickListener
import app.contenttab.ContentTabEventHandler
import app.contenttab.ContentTabLazyProvider
import app.contenttab.MentionRepository
import app.feed.Section
import app.feed.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.simpplr.cb.softbanksbgi.R

/**
 * The content tabs screen (b1), opened by a content's comment action when it takes questions: the content's comment
 * feed (when "is_feed_enabled") and its questions, each tab titled with its count from the shared counts ([viewModel]).
 */
class ContentTabActivity : BaseActivity() {
    /**
     * Looks up the layout's views once. It can only be built after setContentView, because each
     * findViewById expects the view to exist already.
     */
    class Binding(root: View) {
        val back: View = root.findViewById(R.id.backbutton_action)
        val header: TextView = root.findViewById(R.id.textviewHeader)
        val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
        val viewPager: ViewPager2 = root.findViewById(R.id.viewPager)
        val snackbarTextView: TextView = root.findViewById(R.id.snackbarTextView)
    }

    lateinit var binding: Binding
    /**
     * Created on first access through ContentTabLazyProvider. The null checks in onCreate keep any
     * counts it already holds instead of the intent's values.
     */
    val viewModel: MentionRepository by lazy { ContentTabLazyProvider(this, 0).invoke() as MentionRepository }
    /**
     * Each pair is a title string id and its page. List order is tab order, and refreshTabs tells
     * comments from questions by the title id alone.
     */
    private val tabs = ArrayList<Pair<Int, Fragment>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sf_activity_content_tab)
        binding = Binding(findViewById(android.R.id.content))
        binding.header.text = intent.getStringExtra("title")
        binding.back.setOnClickListener(ContentTabClickListener(this, 0))
        binding.snackbarTextView.setOnClickListener(ContentTabClickListener(this, 1))
        // A count is seeded only when the view model has none, so a held count is not overwritten
        // by the intent. A missing extra seeds 0.
        if (viewModel.commentCount.value == null) viewModel.commentCount.value = intent.getIntExtra("comment_count", 0)
        if (viewModel.questionCount.value == null) viewModel.questionCount.value = intent.getIntExtra("question_count", 0)
        if (intent.getBooleanExtra("is_feed_enabled", false)) tabs.add(R.string.screen_title_comments to commentsTab())
        tabs.add(R.string.navigation_questions to QuestionListFragment().apply {
            arguments = Bundle().apply {
                putString("coming_form", "contentQuestionList")
                putBundle("data", Bundle().apply { putString("siteId", intent.getStringExtra("originalSiteId")); putString("contentId", intent.getStringExtra("content_id")) })
            }
        })
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tabs.size
            override fun createFragment(position: Int) = tabs[position].second
        }
        // The title callback leaves the tabs untitled. refreshTabs fills them in, and it can only
        // do so after attach has created the tabs.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        viewModel.tabsLoaded = true
        refreshTabs(this)
        // These observers are added after the first refreshTabs. LiveData hands each one the
        // current value once the activity is started, so the handlers also run for the seeded
        // counts.
        viewModel.commentCount.observe(this) { ContentTabEventHandler(this, 0).invoke(it) }
        viewModel.questionCount.observe(this) { ContentTabEventHandler(this, 1).invoke(it) }
        viewModel.totalCount.observe(this) { ContentTabEventHandler(this, 2).invoke(it) }
    }

    /** The content's comment feed, as its detail screen's plain comment feed opens it, without its own toolbar. */
    private fun commentsTab() = FeedFragment.newInstance(intent.getStringExtra("site_id"), intent.getStringExtra("content_id"), Section.CONTENT,
        intent.getStringExtra("siteobject"), null, intent.getStringExtra("originalSiteId")).apply {
        // requireArguments throws unless newInstance gave the fragment an arguments bundle, and
        // these extras are added to that bundle. canUploadAllFileTypes is copied only when the
        // intent carries it, so otherwise the fragment sees no such key.
        requireArguments().putBoolean("siteBroadcast", intent.getBooleanExtra("siteBroadcast", false))
        requireArguments().putString("contentType", intent.getStringExtra("type"))
        requireArguments().putBoolean("is_content_flow", true)
        requireArguments().putBoolean("showKeyboard", false)
        requireArguments().putBoolean("is_qna_enabled_for_content", true)
        if (intent.hasExtra("canUploadAllFileTypes")) requireArguments().putBoolean("canUploadAllFileTypes", intent.getBooleanExtra("canUploadAllFileTypes", false))
    }

    /** Loads the tabs' lists again ([keepList]: the questions shown stay until the answer). */
    fun reload(keepList: Boolean) {
        hideSnackbar(this)
        // Only fragments that currently have a view are refreshed. A tab the pager has not
        // created, or has torn down, is skipped.
        supportFragmentManager.fragments.forEach { tab ->
            if (tab.view == null) return@forEach
            if (tab is FeedFragment) tab.refreshFeed() else if (tab is QuestionListFragment) tab.reload(keepList)
        }
    }

    companion object {
        @JvmStatic
        fun hideSnackbar(activity: ContentTabActivity) = ViewUtils.hide(activity.binding.snackbarTextView)

        /** Titles each tab with its count: comments, questions. */
        @JvmStatic
        fun refreshTabs(activity: ContentTabActivity) {
            activity.tabs.forEachIndexed { index, (title, _) ->
                val count = if (title == R.string.screen_title_comments) activity.viewModel.commentCount.value else activity.viewModel.questionCount.value
                // A null count shows as 0, so a question count of 3 reads as the questions title
                // followed by " (3)". getTabAt returning null skips that index.
                activity.binding.tabLayout.getTabAt(index)?.text = activity.getString(title) + " (" + (count ?: 0) + ")"
            }
        }
    }
}
