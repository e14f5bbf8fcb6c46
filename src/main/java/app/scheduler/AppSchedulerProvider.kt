package app.scheduler

import app.callbacks.TextTagCallback
import app.feed.ExpandableTextHelper
import com.google.firebase.iid.f0_2
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.helper.BaseSchedulerProvider

/** The question row's scheduler provider (io and ui schedulers), with the question page's collapsible text helpers. */
class AppSchedulerProvider : BaseSchedulerProvider by f0_2() {
    companion object {
        /**
         * Shows the HTML body in full when expanded, else collapsed to maxLines paragraphs behind the see-more label;
         * the callback is registered under keyPrefix + id.
         */
        @JvmStatic
        fun setExpandableText(
            view: CustomTextView_Regular, helper: ExpandableTextHelper?, seeMore: String, body: String?,
            keyPrefix: String, id: String, expanded: Boolean, maxLines: Int, maxChars: Int, callback: TextTagCallback
        ) {
            if (helper == null) {
                view.text = body ?: ""
                return
            }
            helper.maxLines = maxLines
            if (expanded) {
                helper.context = view.context
                helper.setHtmlText(view, body ?: "")
            } else {
                helper.setTextWithCallback(view.context, view, 1, seeMore, body ?: "", keyPrefix + id, callback, maxChars)
            }
        }

        /** An answer's body, collapsed to three paragraphs. */
        @JvmStatic
        fun setAnswerExpandableText(
            view: CustomTextView_Regular, helper: ExpandableTextHelper?, seeMore: String, body: String?, id: String,
            callback: TextTagCallback
        ) = setExpandableText(view, helper, seeMore, body, "answer", id, false, 3, 0, callback)
    }
}
