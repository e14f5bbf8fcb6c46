package scopes

import androidx.fragment.app.FragmentManager
import app.feed.AccessibilityBackStackListener

/** Set-up the b1 BaseFragment gives its child fragments, as the b2 one does: only the topmost stays visible to accessibility. */
object ViewModelScopes {
    @JvmStatic
    fun setupChildFragmentManager(fragmentManager: FragmentManager) {
        fragmentManager.addOnBackStackChangedListener(AccessibilityBackStackListener(fragmentManager))
    }

    @JvmStatic
    fun query(database: androidx.room.RoomDatabase, query: androidx.sqlite.db.SupportSQLiteQuery): android.database.Cursor =
        androidx.room.util.query(database, query, false, null)

    /** Whether the screen is of the large size class or above (tablets). */
    @JvmStatic
    fun isLargeScreen(resources: android.content.res.Resources): Boolean =
        (resources.configuration.screenLayout and android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK) >= android.content.res.Configuration.SCREENLAYOUT_SIZE_LARGE
}
