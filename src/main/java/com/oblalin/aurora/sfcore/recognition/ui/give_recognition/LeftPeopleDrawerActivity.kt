/*
 * Provides an abstract base for screens with a left drawer. It inflates the drawer layout as the
 * content view, binds the brand color, and tints the search field icon. It shows or hides the
 * coordinator layout from Boolean events on a shared subject. The drawer is locked closed, so it
 * opens only through openLeftDrawer. Subclasses must call super.onCreate before touching
 * parentBinding, since it is assigned there.
 */
package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.simpplr.cb.softbanksbgi.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity

import databinding.LeftPeopleDrawerBinding

import session.SessionManager

import app.feed.AppUtils

import app.core.ActionVisibilityListener
import io.reactivex.subjects.PublishSubject

abstract class LeftPeopleDrawerActivity : BaseActivity(){
    lateinit var parentBinding: LeftPeopleDrawerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
            parentBinding = LeftPeopleDrawerBinding.inflate(layoutInflater)
            setContentView(parentBinding.root)
            parentBinding.primaryColor = SessionManager.getBrandColor()
        // The cast requires the listener's target to be a PublishSubject of Boolean. Emissions may
        // arrive off the main thread, so the visibility change is posted with runOnUiThread. The
        // subscription is kept in disposables and released in onDestroy.
        disposables.add(
            (ActionVisibilityListener.getInstance().target as PublishSubject<Boolean>).subscribe { isVisible ->
                runOnUiThread {
                    parentBinding.coordinateLayout.visibility =  if (isVisible) View.VISIBLE else View.GONE
                }
            }
        )

        // Tints the start drawable of the search field, index 0 of the relative compound
        // drawables, so the layout must give the field a start drawable.
        parentBinding.leftPeopleDrawerContent.findViewById<EditText>(R.id.searchFilter).compoundDrawablesRelative.get(0).setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(this, R.color.systemgrey2), PorterDuff.Mode.SRC_IN))
        AppUtils.tintIconGray1(
            R.drawable.close_all, this
        )

        parentBinding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerStateChanged(newState: Int) {
                // Child 0 is visible only while the drawer is being dragged or is settling. Once
                // the drawer is idle, whether open or closed, the child is set to GONE.
                val childView = parentBinding.drawerLayout.getChildAt(0)
                when (newState) {
                    DrawerLayout.STATE_DRAGGING, DrawerLayout.STATE_SETTLING -> {
                        if (!childView.isShown) {
                            childView.visibility = View.VISIBLE
                        }
                    }
                    DrawerLayout.STATE_IDLE   -> childView.visibility = View.GONE
                }
            }
        })

        // Locking closed stops swipe gestures from opening the drawer, but openDrawer and
        // closeDrawer calls still work.
        parentBinding.drawerLayout.setDrawerLockMode(
            DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
            parentBinding.leftPeopleDrawerContent
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * Declared final so subclasses cannot skip the status bar setup, which is reapplied on every
     * resume.
     */
    final override fun onResume() {
        super.onResume()
        val window = this.window
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = SessionManager.getHeaderColor()
        }
    }

    fun openLeftDrawer() {
        parentBinding.drawerLayout.openDrawer(Gravity.START, true)
    }

    fun closeDrawer() {
        parentBinding.drawerLayout.closeDrawer(Gravity.START, true)
    }
}
