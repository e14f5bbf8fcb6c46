/*
 * Data binding for the external file detail screen: the secondary constructor collects 8 views
 * from the layout, and the primary one casts indices 1 to 7 into typed fields and then clears
 * their tags. It binds no variables, so each of the five overridden hooks does nothing or returns
 * false.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.barteksc.pdfviewer.PDFView

/** Binding of file_detail_external: an external file's preview (PDF, image or web page) under pull to refresh, its progress and no-data notice. */
class FileDetailExternalBinding private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    ViewDataBinding(component, root, 0) {
    /**
     * Property initializers run before init, so the fields are set before the tags are cleared; a
     * view missing from the layout makes its cast throw.
     */
    @JvmField val swipe = b[1] as SwipeRefreshLayout
    @JvmField val coordiantor = b[2] as View
    @JvmField val progressBarTopDetail = b[3] as ProgressBar
    @JvmField val pdfView = b[4] as PDFView
    @JvmField val imageView = b[5] as ImageView
    @JvmField val webView = b[6] as WebView
    @JvmField val rLayoutNodataAvailable = b[7] as RelativeLayout

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 8, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
