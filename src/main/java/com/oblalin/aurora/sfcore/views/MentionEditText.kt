package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import app.feed.ExpandableTextHelper
import spans.MentionSpan

/**
 * The composer's text field with @-mentions (people, sites) and #-topics: while the word at the cursor starts with
 * '@' or '#', its text goes to the screen's [MentionCallbacks] to look up suggestions; a picked one is inserted by
 * the screen between [beginMentionEdit] and [endMentionEdit] and kept as a [MentionSpan].
 */
open class MentionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** The screen's side of the suggestions. */
    interface MentionCallbacks {
        fun getMentionedData(mentionText: String?, isCloseMention: Boolean)
        fun getMentionedTopic(mentionText: String?, isCloseMention: Boolean)
        fun setHashStartandEnd(startIndex: Int, endIndex: Int)
        fun setMentionStartandEnd(startIndex: Int, endIndex: Int)
        fun hideMentionLayout()
        fun increaseBottomMargin(heightDifference: Int)
    }

    /** How often each mentioned person or site, and each topic, was inserted, by name. */
    val mentionsMap = HashMap<String, Any>()
    val topicsMap = HashMap<String, Any>()
    private var userMentionedList: List<*> = emptyList<Any>()
    private var callbacks: MentionCallbacks? = null
    private var linksHelper: ExpandableTextHelper? = null
    private var inMentionEdit = false

    fun initMentions(callbacks: MentionCallbacks, linksHelper: ExpandableTextHelper?) {
        this.callbacks = callbacks
        this.linksHelper = linksHelper
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!inMentionEdit) updateText(s)
            }
        })
    }

    fun getUserMentionedList(): List<*> = userMentionedList

    fun setUserMentionedList(list: List<*>) {
        userMentionedList = list
    }

    fun beginMentionEdit() {
        inMentionEdit = true
    }

    fun endMentionEdit() {
        inMentionEdit = false
    }

    /**
     * Re-reads the text: counts drop for mentions whose span was deleted, and the word at the cursor, when it starts
     * with '@' or '#', is looked up; otherwise the suggestions close.
     */
    fun updateText(text: Editable?) {
        val callbacks = callbacks ?: return
        if (text == null) return callbacks.hideMentionLayout()
        val kept = text.getSpans(0, text.length, MentionSpan::class.java).map { it.value.trim().drop(1) }
        mentionsMap.keys.retainAll(kept.toSet())
        topicsMap.keys.retainAll(kept.toSet())
        val cursor = selectionEnd
        if (cursor <= 0 || cursor > text.length) return callbacks.hideMentionLayout()
        var start = cursor
        while (start > 0 && !text[start - 1].isWhitespace() && text[start - 1] != '@' && text[start - 1] != '#') start--
        val trigger = if (start > 0) text[start - 1] else ' '
        val insideSpan = text.getSpans(start, cursor, MentionSpan::class.java).isNotEmpty()
        val query = text.substring(start, cursor)
        when {
            insideSpan || (trigger != '@' && trigger != '#') -> callbacks.hideMentionLayout()
            trigger == '@' -> {
                callbacks.setMentionStartandEnd(start, cursor)
                callbacks.getMentionedData(query, false)
            }
            else -> {
                callbacks.setHashStartandEnd(start, cursor)
                callbacks.getMentionedTopic(query, false)
            }
        }
    }
}
