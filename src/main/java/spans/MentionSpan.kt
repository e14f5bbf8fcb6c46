package spans

import android.graphics.Typeface
import android.text.style.StyleSpan

/**
 * Marks a mention or topic inside an edit text: shown bold, and keeps the link text it stands for.
 */
class MentionSpan(val value: String) : StyleSpan(Typeface.BOLD)
