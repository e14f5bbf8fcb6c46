/*
 * Exposes the views of a person's recognitions screen: the refresh layout, the feed list, the
 * empty notice and a web view. The public constructor maps the layout's tagged views and hands the
 * array to the private one, which casts the slots into fields and then clears the tags. The
 * viewModel, events and dark-mode fields are plain holders, so setting them changes no view and
 * requests no rebind.
 */
package databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.oblalin.aurora.commons.recognition_hub.IActivityListCallback
import viewmodel.ProfileAwardViewModel

/** Binding of profile_award_fragment: a person's recognitions (pull to refresh), the empty notice and the page's script host. */
class ProfileAwardFragmentBinding private constructor(component: DataBindingComponent?, root: View, b: Array<Any?>) :
    ViewDataBinding(component, root, 0) {
    @JvmField val swipeRefreshLayout = b[1] as SwipeRefreshLayout
    @JvmField val rvFragmentDailyFeed = b[2] as RecyclerView
    @JvmField val viewNoPost = b[3] as View
    @JvmField val wvContent = b[4] as WebView

    /**
     * A plain integer with 0 as its default; nothing in this binding reads it.
     */
    var isDarkModeEnabled: Int = 0
    var viewModel: ProfileAwardViewModel? = null
    var events: IActivityListCallback? = null

    /**
     * Mapping happens here, before the primary constructor runs, so the field initialisers and
     * init see a filled array.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 5, null, null))

    init {
        for (v in b) (v as View?)?.tag = null
        setRootTag(root)
    }

    /**
     * With no data-binding variables, there is nothing pending and nothing to execute.
     */
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}
}
