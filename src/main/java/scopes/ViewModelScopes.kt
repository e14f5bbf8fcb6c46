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
}
