package com.oblalin.aurora.zeus.navigation_drawer.A_Home

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.oblalin.aurora.zeus.NetworkActivity
import com.simpplr.cb.softbanksbgi.R

/** Base of the b2 screens under the app's toolbar: its view and title, its shadow while content is scrolled, and the drawer item the screen opens. */
abstract class NavigationDrawerActivity : NetworkActivity() {
    lateinit var toolbarView: View

    override fun onContentChanged() {
        super.onContentChanged()
        findViewById<View>(R.id.toolbar)?.let { toolbarView = it }
    }

    fun setToolbarTitle(title: String?) {
        (toolbarView as? Toolbar)?.title = title
        supportActionBar?.title = title
    }

    fun onScrolledFromTop() {
        toolbarView.elevation = 4 * resources.displayMetrics.density
    }

    fun onScrolledToTop() {
        toolbarView.elevation = 0f
    }

    /** Opens the screen of the drawer or bottom-bar item with this id: here by handing it to home, which shows the item kept in DialogState. */
    open fun selectItem(itemId: Int) {
        startActivity(Intent(this, Home_BaseActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
