/*
 * Keeps the award picker's search field and the view model's search text in step in both
 * directions, and wires the award list. Typing writes the text to searchTextLiveData only when it
 * differs, then asks the model to filter. The observers write back only differing text, so the two
 * directions do not loop. vm must be set before setLifecycleOwner, because that method returns
 * early without a model. Every call with a model and owner adds another set of observers.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.recognition.RecognitionViewModel
import com.simpplr.cb.softbanksbgi.R

/**
 * Binding of select_award_fragment: the award picker's back control, search field (its hint the view model's
 * search prompt; what is typed filters the awards) and the award list under pull-to-refresh.
 */
class SelectAwardFragmentBinding private constructor(root: View, views: Array<Any?>) : ViewDataBinding(null as Any?, root, 0) {
    @JvmField val back = views[1] as ImageView
    @JvmField val searchBar = views[2] as LinearLayout
    @JvmField val searchFilter = views[3] as EditText
    @JvmField val clear = views[4] as ImageView
    @JvmField val swipeRefresh = views[5] as SwipeRefreshLayout
    @JvmField val rvAwards = views[6] as RecyclerView

    var vm: RecognitionViewModel? = null

    init {
        for (v in views) (v as View?)?.tag = null
        // The list gets a vertical linear layout manager here, so callers need only supply an
        // adapter.
        rvAwards.layoutManager = LinearLayoutManager(root.context)
        searchFilter.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Text typed before vm is set is not forwarded.
                val model = vm ?: return
                // Skipping equal values stops the text observer from firing back for text the
                // field already shows.
                if (model.searchTextLiveData.value != s.toString()) model.searchTextLiveData.value = s.toString()
                // The filter runs on every text change, including text set by the observer below.
                model.filterAwards(s.toString(), false)
            }
        })
        setRootTag(root)
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        val model = vm ?: return
        // A null owner only updates the base class's owner and adds no observers.
        if (lifecycleOwner == null) return
        model.searchQueryLiveData.observe(lifecycleOwner) { searchFilter.hint = it }
        // Trace for typing "ab": the watcher posts "ab", this observer sees it equal to the field
        // and does not call setText, so afterTextChanged is not re-entered.
        model.searchTextLiveData.observe(lifecycleOwner) { if (it != searchFilter.text.toString()) searchFilter.setText(it) }
        // Any emission stops the refresh spinner, whatever its value.
        model.noResultsLiveData.observe(lifecycleOwner) { swipeRefresh.isRefreshing = false }
    }

    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
    override fun setVariable(variableId: Int, variable: Any?) = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun executeBindings() {}

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SelectAwardFragmentBinding {
            val root = inflater.inflate(R.layout.select_award_fragment, parent, attachToParent)
            // When attaching, inflate returns the parent, so the new layout is taken as the
            // parent's last child.
            val view = if (attachToParent) parent!!.getChildAt(parent.childCount - 1) else root
            // Seven slots are mapped, and the fields read slots 1 to 6.
            return SelectAwardFragmentBinding(view, mapBindings(null, view, 7, null, null))
        }
    }
}
