/*
 * Wraps the inflated recognition post layout and takes its four views by index from the array
 * mapBindings returns. The layout has no binding expressions, so every binding hook is a no-op.
 */
package vp

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.simpplr.cb.softbanksbgi.R
import iw.CreateRecognitionViewModel

/** Binding of recognition_post_fragment: a person's awards strip over their recognition posts, and the page that runs the posts' scripts. */
class RecognitionPostFragmentBinding private constructor(root: View, b: Array<Any?>) : ViewDataBinding(null as Any?, root, 0) {
    /**
     * Indexes 1 to 4 must follow the order mapBindings fills for this layout; a mismatch throws
     * ClassCastException during construction.
     */
    @JvmField val swipeRefresh = b[1] as SwipeRefreshLayout
    @JvmField val awardRecyclerView = b[2] as RecyclerView
    @JvmField val webPlaceholderRecyclerView = b[3] as RecyclerView
    @JvmField val wbPlaceHolderWebViewForJavaScript = b[4] as WebView
    var viewModel: CreateRecognitionViewModel? = null

    init {
        // Clears the tags mapBindings read so the views are free for other tags, then tags the
        // root so the binding can be found from it.
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    /**
     * There are no variables or observed fields, so nothing is invalidated or re-run, and
     * setVariable rejects every id.
     */
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RecognitionPostFragmentBinding {
            // The parent supplies layout params, but attaching is done by hand afterwards.
            val root = inflater.inflate(R.layout.recognition_post_fragment, parent, false)
            if (attachToParent) parent?.addView(root)
            // 5 is the array size, one more than the highest index read above.
            return RecognitionPostFragmentBinding(root, mapBindings(null, root, 5, null, null))
        }
    }
}
