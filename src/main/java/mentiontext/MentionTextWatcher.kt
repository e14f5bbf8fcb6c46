package mentiontext

import android.text.Editable
import android.text.TextWatcher
import com.oblalin.aurora.sfcore.views.MentionEditText

/**
 * The composer's mention watcher: after each edit the word at the cursor of [editText] is looked up as a mention
 * or topic. Screens keep it on the field and detach it while they insert a picked mention. [mode] 0 is the
 * give-award composer, the only one so far.
 */
class MentionTextWatcher(private val editText: MentionEditText, private val mode: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = editText.updateText(s)
}
