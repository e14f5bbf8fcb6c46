/*
 * Keeps screen readers on the top visible fragment whenever the back stack changes.
 */
package app.feed

import android.view.View
import androidx.fragment.app.FragmentManager

class AccessibilityBackStackListener(private val fragmentManager: FragmentManager): FragmentManager.OnBackStackChangedListener {

	override fun onBackStackChanged() {
		try {
			// The last fragment with a view counts as on top; if none has a view, last throws and
			// the catch below swallows it.
			val primaryNavigationFragment =
				fragmentManager.fragments.last { it.view != null }
			val fragments = fragmentManager.fragments
			fragments.forEach {
				if (it == primaryNavigationFragment) {
					it.view?.importantForAccessibility =
						View.IMPORTANT_FOR_ACCESSIBILITY_YES
				} else {
					it.view?.importantForAccessibility =
						View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}
}
