package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.Intent
import aq.ContentType
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity

/** The screen that writes a b1 feed post (its dialogs word their notices for a post, not a reply). */
class WritePostActivity : BaseActivity() {
    companion object {
        /** Makes [intent] a post that shares [content] ([contentId], of kind [type]). */
        @JvmStatic
        fun setupShareIntent(content: Any?, intent: Intent, contentId: String?, type: ContentType) {
            intent.putExtra("contentId", contentId).putExtra("contentType", type.typeName).putExtra("sharedContent", Gson().toJson(content))
        }
    }
}
