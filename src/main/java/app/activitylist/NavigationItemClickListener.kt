package app.activitylist

import android.view.View
import androidx.core.view.GravityCompat
import app.navigation.drawer.NavigationDrawerAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner

// kind 14: a b1 drawer item (its name and icon) closes the drawer and opens its screen
class NavigationItemClickListener(private val name: String, private val adapter: NavigationDrawerAdapter, private val resId: Int, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 14) return
        adapter.m_layout?.closeDrawer(GravityCompat.START)
        (adapter.navigateListener as NavigateListner).onNavigationItemClick(name, resId)
    }
}
