package com.oblalin.aurora.sfcore.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.ListPopupWindow
import androidx.appcompat.widget.AppCompatEditText
import app.feed.ExpandableTextHelper
import spans.MentionSpan
import theme.ThemeUtils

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
     * Re-reads the text: counts and mentioned ids drop for mentions whose span was deleted, and the word at the cursor, when it starts
     * with '@' or '#', is looked up; otherwise the suggestions close.
     */
    fun updateText(text: Editable?) {
        val callbacks = callbacks ?: return
        if (text == null) return callbacks.hideMentionLayout()
        val kept = text.getSpans(0, text.length, MentionSpan::class.java).map { it.value.trim().drop(1) }
        mentionsMap.keys.retainAll(kept.toSet())
        topicsMap.keys.retainAll(kept.toSet())
        (userMentionedList as? ArrayList<Any?>)?.retainAll { (it as? com.oblalin.aurora.commons.model.feed.AuthoredBy)?.name in kept }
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

    /** The callbacks and links helper, for screens that attach their own [mentionTextWatcher] instead of [initMentions]. */
    var callBacks: MentionCallbacks?
        get() = callbacks
        set(value) { callbacks = value }
    var seeMoreHelper: ExpandableTextHelper?
        get() = linksHelper
        set(value) { linksHelper = value }
    var mentionTextWatcher: TextWatcher? = null

    /** The suggestions under the field; a pick goes to the callbacks when they are also a [MentionClickListener]. */
    private val suggestionItems = ArrayList<Any?>()
    private val suggestionAdapter by lazy { ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, ArrayList()) }
    private val suggestionPopup by lazy {
        ListPopupWindow(context).apply {
            anchorView = this@MentionEditText
            setAdapter(suggestionAdapter)
            setOnItemClickListener { _, _, position, _ ->
                @Suppress("UNCHECKED_CAST")
                (callbacks as? MentionClickListener<Any?>)?.setSelectedMention(suggestionItems[position])
                dismiss()
            }
        }
    }

    /** Shows [list] as the suggestions; an empty or missing list, or isList false, closes them. */
    fun setAtMentionsList(list: List<*>?, isList: Boolean) {
        suggestionItems.clear()
        if (isList && list != null) suggestionItems.addAll(list)
        suggestionAdapter.apply {
            clear()
            addAll(suggestionItems.map { (it as? model.MentionData)?.let { m -> (if (m.listType == "topics") "#" else "@") + m.name } ?: it.toString() })
        }
        showHideSuggestionLayout(suggestionItems.isNotEmpty())
    }

    fun setSuggestionList(list: List<*>?, isList: Boolean = true) = setAtMentionsList(list, isList)

    fun showHideSuggestionLayout(show: Boolean) {
        if (show && isAttachedToWindow) suggestionPopup.show() else if (!show) suggestionPopup.dismiss()
    }

    /** Colours every inserted mention and topic in the brand colour. */
    fun highlightMentions(text: Editable?) {
        text ?: return
        text.getSpans(0, text.length, ForegroundColorSpan::class.java).forEach { text.removeSpan(it) }
        for (span in text.getSpans(0, text.length, MentionSpan::class.java)) {
            text.setSpan(ForegroundColorSpan(ThemeUtils.getThemeColor()), text.getSpanStart(span), text.getSpanEnd(span), Editable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
