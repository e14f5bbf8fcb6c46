package com.oblalin.aurora.commons.base

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.simpplr.cb.softbanksbgi.R

/** Root of the app's fragments: the navigation reloads a shown screen through refeshScreen. */
open class BaseCommonFragment : Fragment() {
    open fun refeshScreen() {}

    open fun clearCachedViews() {}

    open fun clearCaches() {}

    /** Tells the user that the action needs a connection. */
    open fun showNetworkError() {
        context?.let { Toast.makeText(it, R.string.common_no_internet_message, Toast.LENGTH_SHORT).show() }
    }

    /** Shows an error message, or the general one when there is none. */
    open fun showError(message: String?) {
        context?.let { Toast.makeText(it, message ?: it.getString(R.string.common_error_message), Toast.LENGTH_SHORT).show() }
    }

    /** The activity hosting this fragment, or null while detached. */
    fun getBaseActivity(): androidx.fragment.app.FragmentActivity? = activity

    /** Hides the soft keyboard from [editText] and hides its cursor. */
    fun hideKeyboardAndClearCursor(editText: android.widget.EditText) {
        editText.isCursorVisible = false
        (editText.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager)
            ?.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
