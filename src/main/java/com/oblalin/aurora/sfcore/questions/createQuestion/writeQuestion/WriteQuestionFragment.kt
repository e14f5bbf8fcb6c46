/*
 * Builds the question composer in code: a close control, the text input, the post button and a
 * list of similar questions. Typing at least three trimmed characters asks the view model for
 * similar questions, and each result rebuilds the list. Post submits a bundle; the postResult
 * LiveData then sets result 300 and finishes through CloseHandler. CloseHandler is the exit path,
 * asking before discarding unposted text when confirmation is requested.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import app.click.DispatchClickListener
import app.question.viewmodel.WriteQuestionViewModel
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.softbanksbgi.R

/** Writes a question: its text, with the similar questions found as it is typed, the post control and a close control, which asks before discarding what was written. */
class WriteQuestionFragment : BaseFragment() {
    /**
     * Null until onCreateView; read by the post button and by CloseHandler.
     */
    var questionInput: EditText? = null
    /**
     * Inner, so it can read the fragment's questionInput.
     */
    val closeHandler = CloseHandler()
    /** The questions like the one being written, shown while it is typed; posting closes the screen with code 300 (isFromWriteQuestion). */
    var similarList: LinearLayout? = null
    var postButton: android.widget.Button? = null
    /**
     * Resolved on first use through DeviceConfig with the factory keyed
     * "write_question_view_model".
     */
    val viewModel by lazy {
        app.config.DeviceConfig.fragmentViewModel(this, app.viewmodel.RepositoryViewModelFactory("write_question_view_model", 0), WriteQuestionViewModel::class) as WriteQuestionViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val close = ImageView(ctx).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            contentDescription = getString(R.string.common_cancel)
            setOnClickListener(DispatchClickListener(this@WriteQuestionFragment, 23))
        }
        questionInput = EditText(ctx).apply { setHint(R.string.ask_question) }
        similarList = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        postButton = android.widget.Button(ctx).apply { setText(R.string.label_post) }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            addView(close)
            addView(questionInput)
            addView(postButton)
            addView(similarList)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each result replaces the whole list, with one TextView per title.
        viewModel.successResult.observe(viewLifecycleOwner) { similar ->
            similarList?.removeAllViews()
            similar.forEach { item -> similarList?.addView(android.widget.TextView(requireContext()).apply { text = item.title }) }
        }
        viewModel.postResult.observe(viewLifecycleOwner) {
            // Set before finishing so the caller gets it; QuestionListFragment reloads on code
            // 300.
            requireActivity().setResult(300, android.content.Intent().putExtra("isFromWriteQuestion", true))
            // posted is true, so the screen finishes without any dialog.
            closeHandler.handleClose(requireActivity(), false, true)
        }
        questionInput?.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: android.text.Editable?) {
                val text = s.toString().trim()
                // Runs on every edit: "ab " trims to "ab" (2 characters) and clears the list;
                // "abc" starts a search, and so does each later keystroke.
                if (text.length >= 3) viewModel.searchSimilar(text) else similarList?.removeAllViews()
            }
        })
        postButton?.setOnClickListener {
            val title = questionInput?.text.toString().trim()
            // An empty title, or a request still loading, ignores the tap so a question is not
            // sent twice.
            if (title.isEmpty() || viewModel.loadingState.value == true) return@setOnClickListener
            val data = Bundle().apply {
                putString("questionTitle", title)
                putString("siteId", arguments?.getString("siteId"))
                // content_id is added only when present, while siteId is always put, possibly as
                // null.
                arguments?.getString("content_id")?.let { putString("content_id", it) }
            }
            viewModel.submitQuestion(data, ArrayList(), emptyList())
        }
    }

    inner class CloseHandler {
        /** Closes [activity]; with [confirm] and text written, only once the user agrees to discard it. [posted] closes at once. */
        fun handleClose(activity: Activity, confirm: Boolean, posted: Boolean) {
            // posted wins over everything; otherwise confirm false or blank text closes at once,
            // so confirm true with only spaces typed still finishes without asking.
            if (posted || !confirm || questionInput?.text.isNullOrBlank()) {
                activity.finish()
                return
            }
            // OK finishes the activity; Cancel only dismisses the dialog and keeps the text.
            AlertDialog.Builder(activity)
                .setMessage(R.string.discard_question)
                .setPositiveButton(R.string.common_ok) { _, _ -> activity.finish() }
                .setNegativeButton(R.string.common_cancel, null)
                .show()
        }
    }
}
