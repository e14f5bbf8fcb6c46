package app.navigation.drawer

import android.view.View
import androidx.core.view.GravityCompat
import com.oblalin.aurora.commons.navigation_drawer.adapter.NavigateListner

// The drawer's profile header (part 0 the row, 1 "view profile", 2 the name, 3 the action button): the button closes
// the drawer, the rest open the user's profile
class ProfileClickListener(private val adapter: NavigationDrawerAdapter, private val part: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (part == 3) {
            adapter.m_layout?.closeDrawer(GravityCompat.START)
            return
        }
        when (val listener = adapter.navigateListener) {
            is NavigateListner -> listener.onProfileClick()
            is com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner -> listener.onProfileClick()
        }
    }
}
